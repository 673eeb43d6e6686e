package interstitial;

import android.app.Activity;

import adstate.InterstitialShowState;

import fullscreen.FullScreenListener;

/** An interstitial that could not be shown is dropped; the caller goes on and a new one loads. */
public final class InterstitialFailureHandler {
    public static final InterstitialFailureHandler handler = new InterstitialFailureHandler();

    public void handleFailure(Activity activity, FullScreenListener listener) {
        InterstitialAdCache.ad = null;
        InterstitialShowState.showing = false;
        listener.onAdShown();
        InterstitialAdCache.load(activity);
    }
}
