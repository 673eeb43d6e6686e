// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served by any registry): told when
// a full-screen ad shows, fails to show, or is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
