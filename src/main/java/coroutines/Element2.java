package coroutines;

/**
 * A single entry of a CoroutineContext, which is itself a context holding only itself.
 */
public interface Element2 extends CoroutineContext {
    
    ContextKey getKey();
}
