/*
 * Checks that EmptyCoroutineContext acts as the neutral context. Adding another context returns
 * that context, a lookup finds nothing, removing a key leaves the empty context, and fold returns
 * the initial value.
 */
package coroutines;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class EmptyCoroutineContextTest {
    @Test
    public void holdsNothingAndLeavesTheOtherContextAsItIs() {
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        Key key = new Key() { };
        // Answers every call with itself or its input, so the test can tell it apart by identity.
        CoroutineContext other = new CoroutineContext() {
            public CoroutineContext plus(CoroutineContext context) { return this; }
            public Element get(Key key) { return null; }
            public CoroutineContext minusKey(Key key) { return this; }
            public Object fold(Object initial, Function2 operation) { return initial; }
        };
        assertSame(other, empty.plus(other));
        assertNull(empty.get(key));
        assertSame(empty, empty.minusKey(key));
        Object initial = new Object();
        // The operation throws if called, so the assertion also proves fold visits no element.
        assertSame(initial, empty.fold(initial, (acc, element) -> {
            throw new AssertionError("fold visits no element");
        }));
    }
}
