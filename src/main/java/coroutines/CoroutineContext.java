package coroutines;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;

/**
 * A collection of Element values addressed by Key, combined with plus and reduced with
 * fold.
 */
public interface CoroutineContext {
    
    CoroutineContext plus(CoroutineContext context);
    
    Element get(Key key);
    
    CoroutineContext minusKey(Key key);
    
    Object fold(Object initial, Function2 operation);
}
