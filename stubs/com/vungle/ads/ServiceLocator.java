// Stand-in for the Vungle SDK's service locator (not served by any registry): one instance, which
// builds each asked-for service once with its no-argument constructor and keeps it.
package com.vungle.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
    private static ServiceLocator instance;

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public synchronized <T> T getOrBuild(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
