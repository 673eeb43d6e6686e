package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.FullScreenCallback;

import adstate.InterstitialShowState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import fullscreen.FullScreenListener;

import net.galrilix.hideandseek.R;

/** The one cached interstitial, and the count of actions that may show it. */
public final class InterstitialAdCache {
    public static InterstitialAd ad;
    public static boolean isLoading;
    public static int interstitialCount;

    /**
     * Shows the cached interstitial. Without one the listener hears at once that the ad flow is
     * over, and a load starts for next time.
     */
    public static void show(Activity activity, FullScreenListener listener) {
        if (ad == null) {
            listener.onAdShown();
            load(activity);
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenCallback(activity, listener, 1));
        InterstitialShowState.showing = true;
        ad.show(activity);
    }

    /** Starts a load unless one is running. */
    public static void load(Context context) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, context.getString(R.string.interstitial_id), new AdRequest.Builder().build(),
                new InterstitialCacheCallback());
    }
}
