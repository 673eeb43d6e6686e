// Stand-in for AppMetrica's YandexMetrica (not served by any registry): activation only keeps the
// config, and nothing is tracked or sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private static YandexMetricaConfig activatedConfig;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activatedConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    // Test hook: the config of the last activate call, or null.
    public static YandexMetricaConfig getActivatedConfigForTests() {
        return activatedConfig;
    }
}
