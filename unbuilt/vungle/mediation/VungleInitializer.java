/*
 * A process-wide singleton that runs at most one t2 initialization at a time and passes its single
 * outcome to every caller waiting for it. Callers that arrive while a start is running are queued
 * in pendingCallbacks. The success or error handler notifies them all, empties the list and clears
 * the initializing flag.
 */
package vungle.mediation;

import android.content.Context;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.vungle.ads.VungleAds$WrapperFramework;
import com.vungle.ads.r0_2;
import com.vungle.ads.t2;
import com.vungle.ads.v2_2;
import com.vungle.ads.w2_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VungleInitializer implements r0_2 {
  public static final VungleInitializer instance = new VungleInitializer();

  public final AtomicBoolean initializing = new AtomicBoolean(false);

  public final ArrayList pendingCallbacks = new ArrayList();

  public VungleInitializer() {
    t2.setIntegrationName(VungleAds$WrapperFramework.admob, "7.0.0.0".replace('.', '_'));
  }

  public void initialize(String appId, Context context, InitCallback callback) {
    // If already initialized, the callback is answered at once and the queue is not touched.
    if (t2.isInitialized()) {
      callback.onSuccess();
      return;
    }

    // getAndSet lets only the first caller start the initialization; later callers wait in the
    // list.
    if (initializing.getAndSet(true)) {
      pendingCallbacks.add(callback);
      return;
    }


    int coppaStatus = MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment();
    applyCoppaStatus(coppaStatus);

    t2.init(context, appId, VungleInitializer.this);
    pendingCallbacks.add(callback);
  }

  @Override
  public void onSuccess() {
    for (InitCallback cb : (ArrayList<InitCallback>) pendingCallbacks) {
      cb.onSuccess();
    }
    pendingCallbacks.clear();
    initializing.set(false);
  }

  @Override
  public void onError(v2_2 vungleError) {
    AdError adError = VungleMediationAdapter.getAdError(vungleError);
    for (InitCallback cb : (ArrayList<InitCallback>) pendingCallbacks) {
      cb.onFailure(adError);
    }
    // Clearing the flag after a failed attempt lets a later initialize call start a new one.
    pendingCallbacks.clear();
    initializing.set(false);
  }

  public static void applyCoppaStatus(int coppaStatus) {
    // Any value other than true or false, such as unspecified, leaves the COPPA setting untouched.
    switch (coppaStatus) {
      case RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE:
        w2_2.setCOPPAStatus(true);
        break;
      case RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE:
        w2_2.setCOPPAStatus(false);
        break;
    }
  }
}
