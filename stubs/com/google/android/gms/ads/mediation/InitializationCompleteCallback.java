// Stand-in for Google Mobile Ads' InitializationCompleteCallback (not served by any registry): told
// whether a mediation adapter started.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
