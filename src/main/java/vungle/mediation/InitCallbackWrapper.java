/*
 * Adapts InitCallback to the mediation InitializationCompleteCallback and passes success straight
 * through.
 */
package vungle.mediation;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class InitCallbackWrapper implements InitCallback {
  public final InitializationCompleteCallback callback;

  public InitCallbackWrapper(InitializationCompleteCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    callback.onInitializationSucceeded();
  }

  @Override
  public void onFailure(AdError error) {
    // A failure is logged as a warning under the adapter's tag, then forwarded in the error's
    // string form, because the mediation callback takes a message rather than an AdError.
    Log.w(VungleMediationAdapter.TAG, error.toString());
    callback.onInitializationFailed(error.toString());
  }
}
