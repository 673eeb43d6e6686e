/*
 * Keeps at most one interstitial object in a nullable field: callbacks fill it, clear it on error,
 * and clear it again from the show callback, so callers check availability before showing. On
 * startup it activates AppMetrica with a key from resources. Only when the current process name
 * equals the package name does it register a callback that writes consent values for AdColony,
 * AppLovin and Unity, request the first interstitial and create an AppOpenManager.
 */
package com.galrilix.hideandseek

import a.g.b.c.a.f_2
import a.g.b.c.a.l
import a.g.b.c.a.m
import a.g.b.c.a.z.a_2
import a.g.b.c.a.z.b_2
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.util.Log
import c.v.u
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.unity3d.ads.metadata.MetaData
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.Locale
import net.galrilix.hideandseek.R

class ApplicationC : Application() {
    /**
     * Null means nothing is held. The load callback sets it; the error callback and c() of the
     * show callback clear it.
     */
    private var interstitialAd : a_2? = null
    val isInterstitialAvailable: Boolean
        get() {
            Log.d("KEK", "MyApps isInterAvailable ${interstitialAd != null}")
            return interstitialAd != null
        }



    fun loadInterstitial() {
        // Returns early while an object is held, so repeated calls never replace it.
        if (isInterstitialAvailable)
            return

        val admobId = resources.getString(R.string.interstitial_id)
        val request = f_2(f_2.a_2())
        a_2.a(
                this,
                admobId,
                request,
                object : b_2() {
                    override fun a(error: m) {
                        interstitialAd = null
                    }

                    override fun b(ad: Any) {
                        // The cast throws ClassCastException if the delivered object is not an
                        // a_2.
                        interstitialAd = ad as a_2
                    }
                }
        )
    }

    fun showInterstitial(activity: Activity) {
        if (isInterstitialAvailable) {
            // The callback is registered before c(activity) runs. Its a() starts the next request,
            // and its c() clears the field so isInterstitialAvailable turns false.
            interstitialAd!!.b(object : l() {
                override fun a() {
                    loadInterstitial()
                }

                override fun b(adError: a.g.b.c.a.a_2) {}

                override fun c() {
                    interstitialAd = null
                }
            })
            interstitialAd!!.c(activity)

        } else {
            // Nothing is shown here; the call only starts a request for a later attempt.
            loadInterstitial()
        }
    }

    override fun onCreate() {
        super.onCreate()

        val apiKey = applicationContext.getString(R.string.app_metrica_api)

        // Creating a library configuration.
        val config = YandexMetricaConfig.newConfigBuilder(apiKey).build()
// Initializing AppMetrica SDK.
        YandexMetrica.activate(applicationContext,config)
// Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this)
        val processName: String?
        val pid = android.os.Process.myPid()
        val manager: ActivityManager = getSystemService(ACTIVITY_SERVICE) as (ActivityManager)
        // This is null if no running process has this pid, so the check below fails and ad setup
        // is skipped.
        processName = manager.runningAppProcesses.find { it.pid == pid }?.processName

        // Ads are set up only in the main process.
        if (packageName == processName) {
            u.T0(this,object : a.g.b.c.a.x.c_2 {
                override fun a(status: a.g.b.c.a.x.b_2) {
                    val options = AdColonyMediationAdapter.getAppOptions()
                    if (options == null) {
                        // Throws inside the callback if AdColony returns no options.
                        throw NullPointerException()
                    }
                    val GDPR = "GDPR"
                    // The key is "GDPR" lowercased plus a suffix, e.g. "gdpr_required".
                    // Locale.ENGLISH keeps the result the same under device locales such as
                    // Turkish.
                    u.T(options.d, GDPR.toLowerCase(Locale.ENGLISH) + "_required", true)
                    u.G(options.d, GDPR.toLowerCase(Locale.ENGLISH) + "_consent_string", "1")
                    AppLovinPrivacySettings.setHasUserConsent(true, this@ApplicationC)
                    val metaData = MetaData(this@ApplicationC)
                    metaData["gdpr.consent"] = true
                    // The value set above is stored only after commit().
                    metaData.commit()
                }
            })
            // Requested right after registering the callback, without waiting for it to run.
            loadInterstitial()
            AppOpenManager(this)
        }
    }
}
