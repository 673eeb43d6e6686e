/*
 * Base for a context element that is also a context holding just itself, identified by the key
 * given at construction. plus combines it with another context through SharedUtils, get and
 * minusKey go through RuntimeHelpers, and fold applies the operation once to this element.
 */
package coroutines;

import app.util.SharedUtils;

import runtime.RuntimeHelpers;

import functions.Function2;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

public abstract class AbstractCoroutineContextElement implements Element {
    
    public final Key key;
    
    public AbstractCoroutineContextElement(Key key) {
        super();
        this.key = key;
    }
    
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        RuntimeHelpers.checkParameterNotNull(context, "context");
        return SharedUtils.combine(this, context);
    }
    
    @Override
    public Element get(Key key) {
        return RuntimeHelpers.getElement(this, key);
    }
    
    @Override
    public final Key getKey() {
        return this.key;
    }
    
    @Override
    public CoroutineContext minusKey(Key key) {
        return RuntimeHelpers.removeKey(this, key);
    }
    
    @Override
    public final Object fold(Object initial, Function2 operation) {
        // One element folds in one step: operation(initial, this).
        return operation.invoke(initial, this);
    }
}
