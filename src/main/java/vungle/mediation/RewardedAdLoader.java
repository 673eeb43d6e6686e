/*
 * Serves as an InitCallback. Once initialization succeeds, it builds a rewarded ad for the stored
 * placement on the adapter and starts loading it. On failure, it reports the error to the
 * adapter's load callback.
 */
package vungle.mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.RewardedAd;

public final class RewardedAdLoader implements InitCallback {
  public final String placementId;

  public final Context context;

  public final VungleMediationAdapter adapter;

  public RewardedAdLoader(
      VungleMediationAdapter adapter,
      Context context,
      String placementId
  ) {
    this.adapter = adapter;
    this.context = context;
    this.placementId = placementId;
  }

  @Override
  public void onSuccess() {
    adapter.rewardedAd = new RewardedAd(context, placementId, adapter.adConfig);
    // The adapter itself receives the ad's events, and a null or empty user id is left unset.
    adapter.rewardedAd.setAdListener(adapter);

    if (!TextUtils.isEmpty(adapter.userId)) {
      adapter.rewardedAd.setUserId(adapter.userId);
    }

    // Load an ad.
    adapter.rewardedAd.load(null);
  }

  @Override
  public void onFailure(AdError error) {
    Log.w(VungleMediationAdapter.TAG, error.toString());
    adapter.mediationAdLoadCallback.onFailure(error);
  }
}
