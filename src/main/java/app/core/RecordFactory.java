package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Tells record classes apart and reads their accessors, canonical constructor and component
 * names.
 */
public abstract class RecordFactory {
    public RecordFactory(Object unused) {
    }

    public abstract boolean isRecord(Class type);

    public abstract Method getRecordAccessor(Class type, Field field);

    public abstract Constructor getCanonicalConstructor(Class type);

    public abstract String[] getComponentNames(Class type);
}
