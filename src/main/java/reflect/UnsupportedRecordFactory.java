/*
 * RecordFactory for runtimes without record support. isRecord answers false for every class, and
 * the three record lookups throw UnsupportedOperationException. Callers must check isRecord first
 * and use the lookups only on a true answer, which this class never gives.
 */
package reflect;

import app.core.RecordFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class UnsupportedRecordFactory extends RecordFactory {
    public UnsupportedRecordFactory() {
        super(null);
    }

    @Override
    public final boolean isRecord(Class type) {
        return false;
    }

    @Override
    public final Method getRecordAccessor(Class type, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor getCanonicalConstructor(Class type) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getComponentNames(Class type) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
