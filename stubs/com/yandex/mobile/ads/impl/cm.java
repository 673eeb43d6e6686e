// Stand-in for an internal interface of Yandex Mobile Ads (not served by any registry) that
// TaskDispatcher carries; no member of it is called.
package com.yandex.mobile.ads.impl;

public interface cm {
}
