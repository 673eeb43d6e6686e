/*
 * Stateless singleton context with no elements: plus returns the other context, get returns null,
 * minusKey returns this instance, and fold returns the initial value without calling the
 * operation.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    
    /**
     * The one shared instance, created in the static initializer.
     */
    public static final EmptyCoroutineContext INSTANCE;
    
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty is the identity for plus, so the argument comes back as is.
        return context;
    }
    
    @Override
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }
    
    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }
    
    @Override
    public final int hashCode() {
        return 0;
    }
    
    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }
    
    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        INSTANCE = new EmptyCoroutineContext();
    }
}
