// Stand-in for Yandex Mobile Ads' BannerAdView (not served by any registry): an empty banner view
// that never fills. The app sets no event listener on it, so a load has no one to answer and does
// nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerAdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
