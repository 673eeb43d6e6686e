// Stand-in for Google Mobile Ads' AdListener (not served by any registry): told how a banner load
// ended.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
