// Stand-in for the Vungle SDK's service locator (not served by any registry), under the R8 name the
// first commit gives it: one instance, which builds each asked-for service once with its no-argument
// constructor and keeps it.
package app.ui.bindings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class o2_2 {
    private static o2_2 instance;

    private final Map<Class<?>, Object> services = new HashMap<>();

    private o2_2() {
    }

    public static synchronized o2_2 getInstance(Context context) {
        if (instance == null) {
            instance = new o2_2();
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
