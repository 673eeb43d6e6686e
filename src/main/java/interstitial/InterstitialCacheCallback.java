/*
 * Receives the outcome of InterstitialAdCache.load. A loaded ad replaces the cached one, and
 * either outcome clears isLoading so the next load call is not skipped.
 */
package interstitial;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps a loaded interstitial in InterstitialAdCache. */
public final class InterstitialCacheCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdCache.ad = interstitialAd;
        InterstitialAdCache.isLoading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The cached ad, if any, is left as it was.
        InterstitialAdCache.isLoading = false;
    }
}
