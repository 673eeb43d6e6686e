package coroutines;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public abstract class AbstractKey implements ContextKey {
    
    public final ContextKey baseKey;
    
    public final Function1 mapper;
    
    public AbstractKey(ContextKey baseKey, Function1 mapper) {
        super();
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.mapper = mapper;
        // Nested keys always point at the outermost base key
        this.baseKey = (baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).baseKey : baseKey);
    }
}
