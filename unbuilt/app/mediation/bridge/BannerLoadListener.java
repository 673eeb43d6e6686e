/*
 * Holds the state of one banner load: a weak reference to the BannerAdHost, the zg0 loader, a
 * TapjoyHelper, and an e60 built from the same loader. load packs a MediationError's code and
 * message into a z2_2 and hands it to the loader with this listener, calling a when ready is set
 * and b otherwise.
 */
package app.mediation.bridge;

import android.content.Context;

import com.yandex.mobile.ads.impl.e60;
import com.yandex.mobile.ads.impl.z2_2;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

import ads.BannerAdHost;
import mediation.MediationError;
import tapjoy.TapjoyHelper;

public final class BannerLoadListener implements BannerAdapterListener {
    /**
     * Weak, so this listener does not keep the host reachable; load and PreDrawWatcher skip their
     * work once get() returns null.
     */
    public final WeakReference adHolder;
    public final zg0 loader;
    /**
     * Defaults to false, which sends load down the b path.
     */
    public boolean ready;
    public final TapjoyHelper settings;
    public final e60 tracker;

    public BannerLoadListener(BannerAdHost adHost, zg0 networksLoader, TapjoyHelper tapjoyHelper) {
        this.loader = networksLoader;
        this.settings = tapjoyHelper;
        this.adHolder = new WeakReference(adHost);
        this.tracker = new e60(networksLoader);
    }

    public final void load(MediationError sdkEnv) {
        BannerAdHost adHost = (BannerAdHost) this.adHolder.get();
        if (adHost != null) {
            Context ctx = adHost.g();
            // The message fills both the second and the third argument, and the last one is null.
            z2_2 size = new z2_2(sdkEnv.code, sdkEnv.message, sdkEnv.message, null);
            if (this.ready) {
                this.loader.a(ctx, size, this);
            } else {
                this.loader.b(ctx, size, this);
            }
        }
    }
}
