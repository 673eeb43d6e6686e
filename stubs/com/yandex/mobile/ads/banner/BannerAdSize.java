// Stand-in for Yandex Mobile Ads' BannerAdSize (not served by any registry): the size of a sticky
// banner; nothing reads it back, so it keeps nothing.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private BannerAdSize() {
    }

    public static BannerAdSize stickySize(Context context, int width) {
        return new BannerAdSize();
    }
}
