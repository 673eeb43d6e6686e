/*
 * Checks that an AbstractCoroutineContextKey built on another such key records the first, plain
 * key as its base. Two nested levels therefore both point at the same root.
 */
package coroutines;

import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class AbstractCoroutineContextKeyTest {
    @Test
    public void nestedKeysPointAtTheOutermostBaseKey() {
        CoroutineContext.Key base = new CoroutineContext.Key() { };
        AbstractCoroutineContextKey inner = new AbstractCoroutineContextKey(base, element -> element) { };
        AbstractCoroutineContextKey outer = new AbstractCoroutineContextKey(inner, element -> element) { };
        assertSame(base, inner.baseKey);
        assertSame(base, outer.baseKey);
    }
}
