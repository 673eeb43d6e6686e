package coroutines;

/**
 * The key under which an Element2 is stored in a CoroutineContext.
 */
public interface ContextKey {
}
