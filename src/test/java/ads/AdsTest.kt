/*
 * Robolectric tests of banner, interstitial and app-open ads, run on a launched Main activity
 * against the static ad caches. MobileAds.setFillForTests decides whether loads succeed, and
 * Screens.idleUntil waits for the asynchronous loads. The app-open test fakes leaving and
 * returning to the app through the process lifecycle.
 */
package ads

import adstate.InterstitialShowState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import billing.BillingManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.appopen.AppOpenManager
import com.yandex.mobile.ads.banner.BannerAdView
import interstitial.InterstitialAdCache
import net.galrilix.hideandseek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.App
import support.Screens
import android.view.View

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Waits until the nav controller's current destination has this id, and a null destination
     * counts as not there yet.
     */
    private fun Main.onScreen(destination: Int) = Screens.idleUntil { navController.currentDestination?.id == destination }

    private fun Main.showList() {
        navController.navigate(R.id.contentListFragment)
        onScreen(R.id.contentListFragment)
        Screens.idleUntil { true }
    }

    /** Sends the process to the background and back, as ProcessLifecycleOwner reports it. */
    private fun foreground() {
        // The cast needs the process lifecycle to be a LifecycleRegistry, which lets the test send
        // events by hand instead of switching apps.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Stop comes before start, so the start is a return to the foreground, the event the
        // app-open checks below rely on.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @Test
    fun bannerFallsBackToTheSecondNetworkStaysWhenItFillsAndPremiumHidesTheArea() {
        val main = App.launch().get()
        main.onScreen(R.id.contentListFragment)
        val ads = main.binding.adContainer
        // With fill still off, the container settles on a single BannerAdView.
        Screens.idleUntil { ads.childCount == 1 && ads.getChildAt(0) is BannerAdView }

        MobileAds.setFillForTests(true)
        main.showList()
        assertEquals(1, ads.childCount)
        assertTrue(ads.getChildAt(0) is AdView)

        // Clearing the container first means a child count of zero proves that no new banner was
        // added once purchased.
        BillingManager.isPurchased = true
        ads.removeAllViews()
        main.showList()
        assertEquals(View.GONE, main.binding.adLayout.visibility)
        assertEquals(0, ads.childCount)
    }

    @Test
    fun interstitialShowsOnEveryThirdActionAndTheNextOneLoadsOnDismiss() {
        val main = App.launch().get()
        MobileAds.setFillForTests(true)

        main.showInterstitialAd()
        Screens.idleUntil { InterstitialAdCache.ad != null }
        val ad = InterstitialAdCache.ad!!
        main.showInterstitialAd()
        main.showInterstitialAd()
        // Calls two and three leave the ad untouched, because show would have set a content
        // callback before showing.
        assertNull(ad.fullScreenContentCallback)

        // The fourth call shows it, with a kind 1 callback, both showing flags set and the counter
        // at 4.
        main.showInterstitialAd()
        val shown = ad.fullScreenContentCallback as FullScreenCallback
        assertEquals(1, shown.kind)
        assertTrue(InterstitialShowState.showing)
        assertTrue(AppOpenManager.isAdShowing)
        assertEquals(4, InterstitialAdCache.interstitialCount)

        // Dismissing clears both flags and starts a load, so a different ad object must appear.
        shown.onAdDismissedFullScreenContent()
        assertFalse(InterstitialShowState.showing)
        assertFalse(AppOpenManager.isAdShowing)
        Screens.idleUntil { InterstitialAdCache.ad != null }
        assertTrue(InterstitialAdCache.ad !== ad)
    }

    @Test
    fun appOpenAdShowsOnForegroundWhileAllowedAndFreshElseLoadsAndFallsBack() {
        val main = App.launch().get()
        main.onScreen(R.id.contentListFragment)
        MobileAds.setFillForTests(true)
        AdsInitializer.init(RuntimeEnvironment.getApplication())
        Screens.idleUntil { AppOpenAdCache.ad != null && InterstitialAdCache.ad != null }
        val appOpen = AppOpenAdCache.ad!!

        // With the subscription screen up, foregrounding shows no app-open ad, so its callback
        // stays null.
        main.showSubFragment()
        foreground()
        assertNull(appOpen.fullScreenContentCallback)

        main.onScreen(R.id.subFragment)
        main.findViewById<View>(R.id.closeImgView)!!.performClick()
        main.onScreen(R.id.contentListFragment)
        foreground()
        // Back on the content list, the same event shows the ad with a kind 0 callback. Dismissing
        // it empties the cache, and a reload follows.
        val shown = appOpen.fullScreenContentCallback as FullScreenCallback
        assertEquals(0, shown.kind)
        assertTrue(AppOpenManager.isAdShowing)
        shown.onAdDismissedFullScreenContent()
        assertNull(AppOpenAdCache.ad)
        assertFalse(AppOpenManager.isAdShowing)
        Screens.idleUntil { AppOpenAdCache.ad != null }

        // Moving the load time back by five hours makes the cached ad stale. Foregrounding then
        // shows the interstitial instead, and a fresh load replaces the stale ad.
        AppOpenAdCache.loadTime -= 5 * 3600 * 1000L
        val stale = AppOpenAdCache.ad!!
        val interstitial = InterstitialAdCache.ad!!
        foreground()
        assertNull(stale.fullScreenContentCallback)
        assertEquals(1, (interstitial.fullScreenContentCallback as FullScreenCallback).kind)
        Screens.idleUntil { AppOpenAdCache.ad !== stale && AppOpenAdCache.ad != null }
        assertNotNull(AppOpenAdCache.ad)
    }
}
