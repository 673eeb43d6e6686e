/*
 * Callback receiving a suspended computation's result, exposing its context.
 */
package coroutines;

public interface Continuation {
    
    void resume(Object result);
    
    CoroutineContext getContext();
}
