package support

import adstate.InterstitialShowState
import ads.AppOpenAdCache
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import billing.BillingManager
import com.android.billingclient.api.BillingStandIn
import com.google.android.gms.ads.MobileAds
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.appopen.AppOpenManager
import com.pelvotor.newapp.fragments.DownloadPageFragment
import com.pelvotor.newapp.fragments.FullContentPostFragment
import com.pelvotor.newapp.fragments.MoreApps
import com.squareup.picasso.PicassoProvider
import interstitial.InterstitialAdCache
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import store.ContentStore

/** Starts the app as Android does, after ApplicationC, which the test runner has created. */
object App {
    /**
     * Clears the app's static state left by an earlier test in this JVM (the billing client that
     * ApplicationC keeps stays: it holds nothing), gives the device one external storage holding
     * the public folders, as Android does and Robolectric does not, creates the manifest's start-up providers, which Android runs before
     * the app and Robolectric only on first use, then starts Main as the launcher does. [before]
     * runs once the state is cleared.
     */
    fun launch(before: () -> Unit = {}): ActivityController<Main> {
        reset()
        before()
        val sdcard = ShadowEnvironment.addExternalDir("sdcard").toPath()
        ShadowEnvironment.setExternalStorageDirectory(sdcard)
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.galrilix.hideandseek.com.squareup.picasso")
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "net.galrilix.hideandseek.lifecycle-process")
        return Robolectric.buildActivity(Main::class.java).setup()
    }

    fun reset() {
        ContentStore.items = null
        ContentStore.loaded = false
        ContentStore.favorites = ArrayList()
        MoreApps.apps = ArrayList()
        FullContentPostFragment.currentContent = null
        DownloadPageFragment.pendingUrls = null
        DownloadPageFragment.previewImageUrl = null
        BillingManager.isBillingReady = false
        BillingManager.isPurchased = false
        BillingManager.productDetails = null
        BillingStandIn.reset()
        MobileAds.setFillForTests(false)
        InterstitialAdCache.ad = null
        InterstitialAdCache.isLoading = false
        InterstitialAdCache.interstitialCount = 0
        InterstitialShowState.showing = false
        AppOpenAdCache.ad = null
        AppOpenAdCache.loadTime = 0
        AppOpenManager.isAdShowing = false
        AppOpenManager.isAppOpenAdAllowed = true
    }
}
