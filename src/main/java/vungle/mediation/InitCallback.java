/*
 * A callback pair that signals an initialization step succeeded or failed with an AdError.
 */
package vungle.mediation;

import com.google.android.gms.ads.AdError;

public interface InitCallback {
  public void onSuccess();

  public void onFailure(final AdError adError);
}
