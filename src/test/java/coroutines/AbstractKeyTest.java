package coroutines;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AbstractKeyTest {
    @Test
    public void nestedKeysPointAtTheOutermostBaseKey() {
        ContextKey base = new ContextKey() { };
        AbstractKey inner = new AbstractKey(base, element -> element) { };
        AbstractKey outer = new AbstractKey(inner, element -> element) { };
        assertSame(base, inner.baseKey);
        assertSame(base, outer.baseKey);
    }
}
