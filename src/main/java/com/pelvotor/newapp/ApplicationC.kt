/*
 * Starts app-wide services when an application process is created. Metrica is activated in every
 * process, but billing and the ad SDKs start only when the process name equals the package name.
 * The billing client is shared through BillingClientCache and BillingManager, so an existing
 * client is reused instead of built again. Its connection is started unless
 * BillingManager.skipBilling is set.
 */
package com.pelvotor.newapp

import android.app.ActivityManager
import android.app.Application

import androidx.appcompat.widget.p_2

import ads.AdsInitializer

import billing.BillingManager

import billingclient.BillingClientCache

import com.android.billingclient.api.BillingClient
import com.pelvotor.newapp.appopen.AppOpenManager
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import com.yandex.mobile.ads.common.MobileAds

import app.dispatch.TaskDispatcher

import net.galrilix.hideandseek.R

class ApplicationC: Application()
{
    override fun onCreate()
    {
        super.onCreate()

        //setting yandex metrica
        val config = YandexMetricaConfig.newConfigBuilder(applicationContext.getString(R.string.app_metrica_api)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

        val pid = android.os.Process.myPid()
        // runningAppProcesses may not list this pid; processName is then null and nothing below is
        // initialized.
        val processName = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses.firstOrNull { proc -> proc.pid == pid }?.processName

        // only the main process initializes billing and ads
        if (packageName == processName)
        {
            if (!BillingManager.skipBilling)
            {
                //init service connection to billing library
                if (BillingManager.billingClient == null)
                {
                    // This listener is attached only to a freshly built client and goes unused
                    // when BillingClientCache already holds one.
                    val listener = TaskDispatcher(0)
                    var client = BillingClientCache.client
                    if (client == null)
                    {
                        client = BillingClient.newBuilder(this).setListener(listener).enablePendingPurchases().build()
                        BillingClientCache.client = client
                    }
                    // The client is non-null here, either taken from the cache or just built.
                    BillingManager.billingClient = client!!
                }
                // Runs on every main-process onCreate, even when BillingManager already had a
                // client.
                BillingManager.billingClient?.startConnection(p_2())
            }

            //Yandex mobile ads:
            MobileAds.initialize(this, TaskDispatcher(12))
            //Google mobile ads:
            com.google.android.gms.ads.MobileAds.initialize(this)

            AppOpenManager(this)

            AdsInitializer.init(this)
        }
    }

    companion object
    {
        const val defaultValue = 0
    }
}
