// Stand-in for Google Mobile Ads' MediationAdLoadCallback (not served by any registry): told when a
// mediated ad fails to load.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    void onFailure(AdError adError);
}
