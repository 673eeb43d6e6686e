// Stand-in for Google Mobile Ads' MobileAds (not served by any registry): initialization does
// nothing, and it holds the one test switch that makes ad loads of this SDK fill.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean fill;

    public static void initialize(Context context) {
    }

    // Test hook: true makes AdView and InterstitialAd loads succeed; false (the default) answers
    // every load with "no fill".
    public static void setFillForTests(boolean fill) {
        MobileAds.fill = fill;
    }

    public static boolean isFillForTests() {
        return fill;
    }
}
