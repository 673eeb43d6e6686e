// Stand-in for the Vungle SDK's rewarded ad (not served by any registry): it keeps what it is given,
// and a load only counts the call.
package com.vungle.ads;

import android.content.Context;

public final class RewardedAd {
    public final Context context;
    public final String placementId;
    public final Object adConfig;
    public Object adListener;
    public String userId;
    public int loads;

    public RewardedAd(Context context, String placementId, Object adConfig) {
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
    }

    public void setAdListener(Object adListener) {
        this.adListener = adListener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void load(String adMarkup) {
        loads++;
    }
}
