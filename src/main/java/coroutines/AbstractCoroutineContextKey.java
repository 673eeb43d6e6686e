/*
 * Base of coroutine context keys that sit under another key, holding that base key and a mapper
 * function; the constructor flattens the base key.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public abstract class AbstractCoroutineContextKey implements CoroutineContext.Key {
    
    /**
     * If key B was built on A, a key built on B stores A, not B.
     */
    public final CoroutineContext.Key baseKey;
    
    public final Function1 mapper;
    
    public AbstractCoroutineContextKey(CoroutineContext.Key baseKey, Function1 mapper) {
        super();
        // A null baseKey throws here, before any field is set.
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.mapper = mapper;
        // Nested keys always point at the outermost base key
        this.baseKey = (baseKey instanceof AbstractCoroutineContextKey ? ((AbstractCoroutineContextKey) baseKey).baseKey : baseKey);
    }
}
