/*
 * Receives the result of an app-open ad load and writes it into the static ad and load time of
 * AppOpenAdCache.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.util.Date;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function0 onLoaded;

    public InterstitialLoadCallback( Function0 onLoaded) {
        super();
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onAdFailedToLoad( LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
       // Resetting both makes isAvailable false, so the next loadAd call retries. onLoaded is not
       // invoked on failure.
       AppOpenAdCache.ad = null;
       AppOpenAdCache.loadTime = 0L;
    }

    @Override
    public final void onAdLoaded( InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
       AppOpenAdCache.ad = ad;
       // This stamp starts the four-hour window. onLoaded runs only after the ad is stored, so it
       // can find the ad.
       AppOpenAdCache.loadTime = new Date().getTime();
        onLoaded.invoke();
    }
}
