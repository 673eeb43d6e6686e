// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (not served by any registry): the base of
// the AdMob mediation adapter.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
}
