/*
 * A single class that implements many unrelated callback interfaces; the mode field and the object
 * kept in target decide which role an instance plays. Most methods cast target to the type their
 * role expects, so calling a method on an instance built for another role fails at the cast. Mode
 * 0 is the banner mediation chain built by BannerLoaderController: it creates adapters through an
 * fh0 and forwards load and invalidate. The Vungle constructor sets mode 7, and that role relays
 * Vungle ad events to the adapter's interstitial listener. Other roles log an App Set ID, write a
 * random UUID to a file, remove routes from a set, and move a placement into pre-rendering or
 * ready.
 */
package app.mediation.bridge;

import android.content.Context;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.v0_2;
import com.vungle.mediation.VungleInterstitialAdapter;
import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.eh0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.yg0;
import com.yandex.mobile.ads.mediation.interstitial.MyTargetInterstitialAdapter;

import tabs.Tab;
import tabs.TabCallback;
import tabs.TabEventListener;

import adunit.AdUnitOwner;
import adunit.AppSetIdReceiver;
import adunit.CallbackHolder;
import adunit.Dispatchable;
import adunit.PlacementController;
import adunit.PlacementData;
import adunit.PreRenderCounter;
import adunit.PreRenderTask;
import adunit.SdkSettings;
import adunit.TaskRunner;
import adunit.WebAdUnit;

import core.Charsets;
import app.core.StreamUtil;

import events.EventSource;
import http.Route;
import interstitial.InterstitialAdapterListener;
import logging.AppLog;
import mediation.MediationAdapterBase;
import support.TargetState;
import tapjoy.TapjoyHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MultiModeListener implements ah0, eh0, OnSuccessListener, Dispatchable, v0_2, TabCallback, TabEventListener, com.yandex.metrica.e_2 {

    // Selects which of the merged roles this instance plays.
    public int mode;
    /**
     * Payload that depends on the role: a TargetState in mode 8, a LinkedHashSet in mode 13, an
     * EventSource in mode 9, a VungleInterstitialAdapter in mode 7, otherwise whatever the
     * two-argument constructor received, such as the fh0 in mode 0.
     */
    public Object target;

    /**
     * Only modes 8 and 13 create a target here; for any other mode target stays null.
     */
    public MultiModeListener(int mode) {
        this.mode = mode;
        if (mode != 8) {
            if (mode != 13) {
                return;
            }
            this.target = new LinkedHashSet<>();
            return;
        }
        this.target = new TargetState();
    }

    @Override
    public void onEvent(Tab event) {
        // Every mode falls to the default branch, so each event is ignored.
        switch (this.mode) {
            default:
                return;
        }
    }

    public MultiModeListener(EventSource eventSource) {
        this.mode = 9;
        this.target = eventSource;
    }

    @Override
    public final yg0 a(Context context) {
        // Every mode takes the default branch, so target must be an fh0; the adapter is requested
        // as a BannerMediationAdapter and the result is cast to yg0.
        switch (this.mode) {
            default:
                return (yg0) ((fh0) this.target).a(context, BannerMediationAdapter.class);
        }
    }

    @Override
    public void onPageSelected(Tab materialTabs) {
        // Assumes target is a ViewPager and moves it to the selected tab's position.
        switch (this.mode) {
            default:
                ((ViewPager) this.target).setCurrentItem(materialTabs.position);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Success callback for an App Set ID lookup. It logs the scope and id at level 3, stores
        // the id in the static SdkSettings.appSetId, then starts a new thread that gets the
        // holder. Target must be both an AppSetIdReceiver and a CallbackHolder.
        switch (this.mode) {
            default:
                AppSetIdInfo appSetIdInfo = (AppSetIdInfo) obj;
                int scope = appSetIdInfo.getScope();
                String id = appSetIdInfo.getId();
                Locale locale = Locale.ENGLISH;
                AppLog.log("TJAppSetId", String.format(locale, "Scope: %d. AppSetId: %s", Integer.valueOf(scope), id), 3);
                CallbackHolder holder = (CallbackHolder) (AppSetIdReceiver) this.target;
                // Written before start(), so by the Java memory model the new thread sees this id.
                SdkSettings.appSetId = id;
                new Thread(new androidx.activity.i_2(holder, 23)).start();
                return;
        }
    }

    /**
     * Replaces the contents of the File in target with a fresh random UUID string. Any
     * IOException, whether from opening, writing or flushing, deletes the file and is rethrown, so
     * the caller never finds a partly written id left behind.
     */
    public final void writeRandomId() throws IOException {
        try {
            File file = (File) this.target;
            String id = UUID.randomUUID().toString();
            FileOutputStream stream = new FileOutputStream(file);
            try {
                OutputStreamWriter writer = new OutputStreamWriter(stream, Charsets.DEFAULT);
                writer.write(id);
                // The writer itself is never closed, so without this flush the buffered characters
                // would not reach the stream before it is closed and the file would stay empty.
                writer.flush();
            } finally {
                StreamUtil.close(stream);
            }
        } catch (IOException e) {
            ((File) this.target).delete();
            throw e;
        }
    }

    /**
     * Target must be a Set; synchronized on this instance so removals made through this listener
     * don't overlap. Removing a route that is not in the set leaves it unchanged.
     */
    public final synchronized void removeRoute(Route route) {
        ((Set) this.target).remove(route);
    }

    public final void dispatch(int i) {
        // Mode 4 forwards to another MultiModeListener held in target. Every other mode treats
        // target as an AdUnitOwner and decides, for its placement, whether to start a pre-render
        // or report ready.
        switch (this.mode) {
            case 4:
                ((MultiModeListener) (Dispatchable) this.target).dispatch(i);
                return;
            default: {
                // With debugging on, a load event is tracked before the decision.
                if (TapjoyHelper.debugEnabled) {
                    ((AdUnitOwner) this.target).placement.adUnit.eventTracker.track("load", null);
                }
                PlacementController placement = ((AdUnitOwner) this.target).placement;
                WebAdUnit adUnit = placement.adUnit;
                Context context = placement.context;
                boolean preloaded = adUnit.preloaded;
                boolean preRendering = false;
                // A pre-render starts only if the ad unit is not preloaded, the placement asks for
                // it, fewer than max pre-renders are counted and the SDK is not busy. Example:
                // with count 2 and max 3 the test passes and count becomes 3; with count 3 and max
                // 3 the code falls through to the ready path.
                if (!preloaded) {
                    PlacementData data = placement.placementData;
                    if (data.preRender) {
                        int count = PreRenderCounter.count;
                        int max = PreRenderCounter.max;
                        if (count < max && !SdkSettings.isBusy()) {
                            AppLog.log("TJAdUnit", "Pre-rendering ad unit for placement: " + data.placementName, 4);
                            // Count this pre-render, never beyond the limit.
                            if (++PreRenderCounter.count > max) {
                                PreRenderCounter.count = max;
                            }
                            adUnit.preloaded = false;
                            TaskRunner.post(new PreRenderTask(adUnit, context, data, true));
                            preRendering = true;
                            placement.preRendering = preRendering;
                            // Returns without calling onReady, leaving preRendering true while the
                            // PreRenderTask is posted.
                            return;
                        }
                    }
                }
                // Every path that does not pre-render reaches here: the owner of the listener gets
                // onReady when there is a listener, and preRendering is then stored as false.
                CallbackHolder listener = adUnit.listener;
                if (listener != null) {
                    ((PlacementController) listener.owner).onReady();
                }
                placement.preRendering = preRendering;
                return;
            }
        }
    }

    /**
     * Mode 7 role: target is the Vungle interstitial adapter that the ad callbacks below report
     * to.
     */
    public MultiModeListener(VungleInterstitialAdapter vungleInterstitialAdapter) {
        this.mode = 7;
        this.target = vungleInterstitialAdapter;
    }

    @Override
    public void onCompleted() {
        switch (this.mode) {
            default:
                return;
        }
    }

    /**
     * General constructor, used by BannerLoaderController with an fh0 and mode 0; the caller must
     * supply a target that matches the methods it will call.
     */
    public MultiModeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Invalidates the adapter as the type of the current role: BannerMediationAdapter in mode 0,
     * MyTargetInterstitialAdapter in any other mode, where any other adapter type fails the cast.
     */
    @Override
    public void a(MediationAdapterBase adapter) {
        // The banner chain (mode 0) holds the banner adapters that a(Context) makes.
        if (this.mode == 0) {
            ((BannerMediationAdapter) adapter).onInvalidate();
            return;
        }
        ((MyTargetInterstitialAdapter) adapter).onInvalidate();
    }

    /**
     * Starts a load on the adapter and casts the untyped listener to match: a
     * BannerAdapterListener for banner adapters in mode 0, an InterstitialAdapterListener
     * otherwise.
     */
    @Override
    public void a(Context context, MediationAdapterBase adapter, Object listener, Map localExtras, Map serverExtras) {
        // The banner chain (mode 0) keeps its adapter creator in target.
        if (this.mode == 0) {
            ((BannerMediationAdapter) adapter).loadBanner(context, (BannerAdapterListener) listener, localExtras, serverExtras);
            return;
        }
        // Other modes overwrite target with the adapter.
        this.target = (MyTargetInterstitialAdapter) adapter;
        ((MyTargetInterstitialAdapter) adapter).loadInterstitial(context, (InterstitialAdapterListener) listener, localExtras, serverExtras);
    }

    /**
     * From here on, each Vungle callback that forwards first checks the adapter's interstitial
     * listener for null, so events that arrive before a listener is attached are dropped.
     */
    @Override
    public void onAdClicked(BaseAd baseAd) {
        if (((VungleInterstitialAdapter) this.target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationInterstitialListener.onAdClicked((VungleInterstitialAdapter) this.target);
        }
    }

    /**
     * The end of an ad is reported as the ad closing.
     */
    @Override
    public void onAdEnd(BaseAd baseAd) {
        if (((VungleInterstitialAdapter) this.target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationInterstitialListener.onAdClosed((VungleInterstitialAdapter) this.target);
        }
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError error) {
        // The VungleError is converted to an AdError and logged as a warning before the load
        // failure is reported.
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        if (((VungleInterstitialAdapter) this.target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationInterstitialListener.onAdFailedToLoad((VungleInterstitialAdapter) this.target, adError);
        }
    }

    /**
     * Playback failures are only logged; the interstitial listener hears nothing.
     */
    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    /**
     * Impressions are not forwarded.
     */
    @Override
    public void onAdImpression(BaseAd baseAd) {
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        if (((VungleInterstitialAdapter) this.target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationInterstitialListener.onAdLeftApplication((VungleInterstitialAdapter) this.target);
        }
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        if (((VungleInterstitialAdapter) this.target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationInterstitialListener.onAdLoaded((VungleInterstitialAdapter) this.target);
        }
    }

    /**
     * The start of an ad is reported as the ad opening.
     */
    @Override
    public void onAdStart(BaseAd baseAd) {
        if (((VungleInterstitialAdapter) this.target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) this.target).mediationInterstitialListener.onAdOpened((VungleInterstitialAdapter) this.target);
        }
    }
}
