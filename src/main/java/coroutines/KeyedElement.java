/*
 * Context element interface with a constant KEY that initKey sets to 0.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface KeyedElement extends CoroutineContext.Element {
    
    static int initKey() {
        return 0;
    }

    int KEY = initKey();
}
