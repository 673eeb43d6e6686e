/*
 * Shows an app-open ad each time the whole app comes to the foreground. The constructor registers
 * one object for two kinds of events. Per-activity callbacks keep currentActivity pointing at the
 * last activity started or resumed, and clear it when any activity is destroyed. The process
 * lifecycle's ON_START then asks AppOpenAdCache to show an ad over that activity. The static
 * isAppOpenAdAllowed flag, which other screens change, can block the ad.
 */
package com.pelvotor.newapp.appopen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenAdCache;

import com.pelvotor.newapp.ApplicationC;

import callbacks.AdCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static boolean isAdShowing;
    // While false (the subscription screen is open), no app-open ad is shown when the app comes to
    // the foreground.
    public static boolean isAppOpenAdAllowed = true;
    /**
     * Cleared on the destroy of any activity, even one that was not current, so an ON_START that
     * comes before the next start or resume shows no ad.
     */
    public Activity currentActivity;

    /**
     * Both registrations are needed: without the activity callbacks currentActivity stays null and
     * onStart never shows an ad.
     */
    public AppOpenManager(final ApplicationC myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {

    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(final Activity activity) {

    }

    /**
     * ProcessLifecycleOwner sends this once when the app as a whole becomes visible, not once for
     * each activity, so moving between activities inside the app shows no ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {

        if (isAppOpenAdAllowed) {

            if (currentActivity != null) {
                AppOpenAdCache.showAd(currentActivity, new AdCallback(0));
            }

        }

    }
}
