/*
 * Routes full-screen ad events to one of three behaviours chosen by kind, so one callback class
 * serves the cached app-open ad, the interstitial cache and a mediation adapter. For kinds 0 and 1
 * it keeps the shared showing flags in step. On dismissal it also clears the spent ad, starts the
 * next load and then tells the FullScreenListener. Kind 2 forwards open and close events to the
 * MediationInterstitialListener.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.pelvotor.newapp.appopen.AppOpenManager;

import fullscreen.FullScreenListener;

import interstitial.InterstitialAdCache;
import interstitial.InterstitialCacheCallback;
import interstitial.InterstitialFailureHandler;

import adstate.InterstitialShowState;

import kotlin.jvm.internal.Intrinsics;

import net.galrilix.hideandseek.R;

public final class FullScreenCallback extends FullScreenContentCallback {

        // 0 = app-open ad, 1 = interstitial ad, 2 = mediation adapter
        public final int kind;
        /**
         * Holds an Activity for kinds 0 and 1 and an AbstractAdViewAdapter for kind 2. The casts
         * in each callback rely on this pairing, so the first constructor must not be given kind
         * 2.
         */
        public final Object target;
        public final Object listener;

        public FullScreenCallback(Activity target, FullScreenListener listener, int kind){
            this.kind = kind;
            this.target = target;
            this.listener = listener;
        }

        public FullScreenCallback(AbstractAdViewAdapter target, MediationInterstitialListener listener){
            this.kind = 2;
            this.target = target;
            this.listener = listener;
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            switch(kind){
                case 0: {
                    Activity activity = (Activity) target;
                    FullScreenListener listener = (FullScreenListener) this.listener;
                    // Must be cleared before loadAd runs. Otherwise isAvailable would still see
                    // the old ad within its four hours, and loadAd would return without loading.
                    AppOpenAdCache.ad = null;
                    AppOpenManager.isAdShowing = false;
                    AppOpenAdCache.loadAd(activity, Serializers.reloadCallback);
                    listener.onAdShown();
                    break;
                }
                case 1: {
                    InterstitialShowState.showing = false;
                    AppOpenManager.isAdShowing = false;
                    InterstitialAdCache.ad = null;
                    Context context = (Activity) target;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // Preload the next interstitial unless one is already loading.
                    if (!InterstitialAdCache.isLoading && !InterstitialShowState.showing) {
                        // showing was cleared above, so only isLoading can block this load. The
                        // flag is set right after the request, so a second dismissal does not
                        // start another load.
                        InterstitialAd.load(context, context.getResources().getString(R.string.interstitial_id),
                                new AdRequest.Builder().build(), new InterstitialCacheCallback());
                        InterstitialAdCache.isLoading = true;
                    }
                    ((FullScreenListener) listener).onAdShown();
                    break;
                }
                default:
                    ((MediationInterstitialListener) listener).onAdClosed((AbstractAdViewAdapter) target);
            }
        }

        @Override
        public final void onAdFailedToShowFullScreenContent( AdError adError) {
            switch(kind){
                case 0: {
                    Activity activity = (Activity) target;
                    FullScreenListener listener = (FullScreenListener) this.listener;
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    // A failed app-open ad falls back to showing an interstitial for the same
                    // listener.
                    InterstitialAdCache.show(activity, listener);
                    break;
                }
                case 1: {
                    FullScreenListener listener1 = (FullScreenListener) listener;
                    Intrinsics.checkNotNullParameter(adError, "p0");
                    // A failed interstitial is handed to the shared failure handler together with
                    // the activity and listener.
                    InterstitialFailureHandler.handler.handleFailure((Activity) target, listener1);
                    break;
                }
                default:
                    // Mediation failures get only the base class behaviour, and the mediation
                    // listener is not told.
                    super.onAdFailedToShowFullScreenContent(adError);
            }
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            switch(kind){
                case 0:
                    // Set when either ad kind appears, so that AppOpenAdCache.showAd refuses to
                    // show another ad on top. The dismissal branches reset it.
                    AppOpenManager.isAdShowing = true;
                    break;
                case 1:
                    AppOpenManager.isAdShowing = true;
                    break;
                default:
                    ((MediationInterstitialListener)listener).onAdOpened((AbstractAdViewAdapter) target);
            }
        }
    }
