package coroutines;

import runtime.RuntimeHelpers;

import ads.json.ValueMapper;

import functions.Function1;

public abstract class AbstractKey implements ContextKey {
    
    public final ContextKey baseKey;
    
    public final Function1 mapper;
    
    public AbstractKey(ContextKey baseKey, ValueMapper mapper) {
        super();
        RuntimeHelpers.checkParameterNotNull(baseKey, "baseKey");
        this.mapper = mapper;
        // Nested keys always point at the outermost base key
        this.baseKey = (baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).baseKey : baseKey);
    }
}
