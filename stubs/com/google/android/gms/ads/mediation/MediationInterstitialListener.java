// Stand-in for Google Mobile Ads' MediationInterstitialListener (not served by any registry): told
// when a mediated interstitial opens and closes.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
    void onAdOpened(MediationInterstitialAdapter adapter);

    void onAdClosed(MediationInterstitialAdapter adapter);
}
