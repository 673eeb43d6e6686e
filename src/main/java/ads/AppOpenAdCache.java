/*
 * Caches one full-screen ad for app-open use, with its load time, in static fields shared with
 * InterstitialLoadCallback and FullScreenCallback. loadAd requests a new ad only when none is
 * usable, and the load callback stores the result. showAd takes one of three paths: it shows the
 * cached ad, reports straight to the listener while an interstitial is on screen, or falls back to
 * the interstitial cache while a fresh load starts.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pelvotor.newapp.appopen.AppOpenManager;

import fullscreen.FullScreenListener;

import interstitial.InterstitialAdCache;

import adstate.InterstitialShowState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.util.Date;

import net.galrilix.hideandseek.R;

public abstract class AppOpenAdCache {
    /**
     * Null until a load succeeds. It is cleared again on load failure and on dismissal.
     */
    public static InterstitialAd ad = null;
    public static long loadTime = 0;

    // A loaded ad stays usable for 4 hours.
    public static boolean isAvailable() {
        return ad != null && new Date().getTime() - loadTime < 14400000L;
    }

    public static void loadAd(Context context, Function0 function0) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (isAvailable()) {
            return;
        }
        InterstitialAd.load(context, context.getResources().getString(R.string.app_open_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(function0));
    }

    public static void showAd(final Activity activity, final FullScreenListener fullScreenListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // While another full-screen ad is on screen, nothing happens and the listener is never
        // called.
        if (AppOpenManager.isAdShowing) {
            return;
        }
        if (InterstitialShowState.showing) {
            fullScreenListener.onAdShown();
        } else if (!isAvailable()) {
            loadAd(activity, Serializers.preloadCallback);
            InterstitialAdCache.show(activity, fullScreenListener);
        } else {
            FullScreenCallback fullScreenCallback = new FullScreenCallback(activity, fullScreenListener, 0);
            Intrinsics.checkNotNull(ad);
            ad.setFullScreenContentCallback(fullScreenCallback);
            ad.show(activity);
        }
    }
}
