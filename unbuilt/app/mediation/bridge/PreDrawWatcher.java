/*
 * Acts once a banner view is actually shown. As a pre-draw listener it does nothing while the view
 * is hidden; on the first pass where the view is shown it unregisters itself and calls c on the
 * zg0 with the host's context. When b() is true, it calls b with that context and an empty map and
 * tracks an impression with the e60's value. It then posts a task built from itself to the
 * TapjoyHelper's Handler after 50 ms.
 */
package app.mediation.bridge;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;

import ads.BannerAdHost;
import tapjoy.TapjoyHelper;

public final class PreDrawWatcher implements ViewTreeObserver.OnPreDrawListener {
    public final TapjoyHelper host;
    public final AdUnit loaderHolder;
    public final View view;

    public PreDrawWatcher(TapjoyHelper tapjoyHelper, View view, AdUnit adUnit) {
        this.host = tapjoyHelper;
        this.view = view;
        this.loaderHolder = adUnit;
    }

    @Override
    public final boolean onPreDraw() {
        // While the view is hidden the listener stays registered and runs again on later pre-draw
        // passes.
        if (this.view.isShown()) {
            // Removed first so later draws do not repeat the impression work.
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            // The AdUnit given to the constructor must be an AdLoaderRef.
            AdLoaderRef adLoaderRef = (AdLoaderRef) this.loaderHolder;
            BannerLoadListener bannerLoadListener = adLoaderRef.loader;
            BannerAdHost adHost = (BannerAdHost) bannerLoadListener.adHolder.get();
            BannerLoadListener bannerLoadListener2 = adLoaderRef.loader;
            // If the host has been collected, the c call is skipped, but b() is still checked.
            if (adHost != null) {
                bannerLoadListener2.loader.c(adHost.g());
            }
            if (bannerLoadListener2.loader.b()) {
                BannerAdHost shownHost = (BannerAdHost) bannerLoadListener2.adHolder.get();
                if (shownHost != null) {
                    Context ctx = shownHost.g();
                    bannerLoadListener2.loader.b(ctx, new HashMap());
                    shownHost.trackImpression(bannerLoadListener2.tracker.a());
                }
            }
            Handler handler = (Handler) this.host.primary;
            handler.postDelayed(new androidx.activity.i_2(this, 14), 50L);
        }
        // Always true, so the pending draw goes ahead whether or not the view was shown.
        return true;
    }
}
