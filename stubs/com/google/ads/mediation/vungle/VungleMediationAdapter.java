// Stand-in for the Google Mobile Ads mediation adapter of the Vungle SDK (not served by any
// registry): its log tag and the rewarded-ad state that its loaders use.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.vungle.ads.RewardedAd;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";

    public RewardedAd rewardedAd;
    public Object adConfig;
    public String userId;
    public MediationAdLoadCallback mediationAdLoadCallback;
}
