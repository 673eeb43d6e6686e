// Stand-in for the Vungle SDK's thread helper (not served by any registry): runs a task on the main
// thread, at once when already there.
package com.vungle.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
