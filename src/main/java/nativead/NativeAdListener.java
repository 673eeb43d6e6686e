/*
 * Callbacks that report a native ad's clicks, impressions, exits from the app, load failures and
 * loads of two kinds.
 */
package nativead;

import mediation.MediatedAdError;

public interface NativeAdListener {
    void onAdClicked();

    void onAdFailedToLoad(MediatedAdError adError);

    void onAdImpression();

    void onAdLeftApplication();

    void onAppInstallAdLoaded(MediatedNativeAd ad);

    void onContentAdLoaded(MediatedNativeAd ad);
}
