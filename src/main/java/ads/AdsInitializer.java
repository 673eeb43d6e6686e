package ads;

import android.content.Context;

import interstitial.InterstitialAdCache;

/** Preloads the app-open ad and the first interstitial when the app starts. */
public final class AdsInitializer {
    public static void init(Context context) {
        AppOpenAdCache.loadAd(context, Serializers.preloadCallback);
        InterstitialAdCache.load(context);
    }
}
