// Stand-in for Yandex Mobile Ads' AdRequest (not served by any registry): a request with no
// options.
package com.yandex.mobile.ads.common;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
