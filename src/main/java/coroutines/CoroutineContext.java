package coroutines;

import kotlin.jvm.functions.Function2;

/**
 * A collection of Element2 values addressed by ContextKey, combined with plus and reduced with
 * fold.
 */
public interface CoroutineContext {
    
    CoroutineContext plus(CoroutineContext context);
    
    Element2 get(ContextKey key);
    
    CoroutineContext minusKey(ContextKey key);
    
    Object fold(Object initial, Function2 operation);
}
