package com.pelvotor.newapp.activities

import ads.AppOpenAdCache

import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import callbacks.AdCallback

import com.pelvotor.newapp.appopen.AppOpenManager
import com.pelvotor.newapp.fragments.FullContentPostFragment
import com.pelvotor.newapp.interfaces.ContentM
import com.pelvotor.newapp.updatechecker.UpdateCheckHandler

import databinding.Binding

import app.dispatch.TaskDispatcher

import app.ads.ResponseHandler
import app.ads.SplashAdListener

import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import interstitial.InterstitialAdCache

import java.util.ArrayList

import navigation.DownloadHost
import navigation.MoreAppsHost

import net.galrilix.hideandseek.R

import network.ResponseForwarder

import store.ContentStore

import tb.k_2

class Main : AppCompatActivity(), MoreAppsHost, DownloadHost
{
    companion object
    {
        const val defaultValue = 0

        /**extract URLs of images from page's source
         * @param source page's source*/
        @JvmStatic
        fun extractImageUrls(source: String): ArrayList<String>
        {
            val imageUrls = ArrayList<String>()
            source.lines().forEach {htmlLine ->
                if (htmlLine.contains("<img") && !htmlLine.contains("dwnl"))
                {
                    // Takes the quoted text after "src=", and only the first image on a line. For
                    // example, <img src="a.png" alt="x"> and <img src="a.png"> give "a.png". Lines
                    // containing "dwnl" are skipped, and so is an empty source.
                    val src = htmlLine.substringAfter("src=").trim()
                    // the text up to the quote that closes the opening one
                    val url = src.drop(1).substringBefore(src.take(1))
                    if (url.isNotEmpty()) imageUrls.add(url)
                }
            }
            return imageUrls
        }
    }

    // Set in onCreate; calling openFullContent or showSubFragment before then throws.
    lateinit var navController: NavController
    // The binding for the activity
    private val bindingLazy = lazy { Binding.inflate(layoutInflater) }
    // Use the binding property to access the binding object
    val binding: Binding by bindingLazy
    @JvmField
    var currentUrl = ""
    /**
     * @return int - width of the content view in dp (Density-independent Pixels -
     * an abstract unit that is based on the physical density of the screen).
     * Falls back to the full screen width while the view has no width.
     */
    fun getWidthDp(): Int = with (windowManager.defaultDisplay) {
        // Create a DisplayMetrics object and set it to the metrics of the default display
        val displayMetrics = DisplayMetrics().also { getMetrics(it) }
        // Get the logical density of the screen (scale factor for dp)
        val density = displayMetrics.density
        // Get the width of the content view in pixels. If it's 0 use full width of device's screen
        val contentWidth = with(binding.contentView.width.toFloat()) {
            // The content view width is 0 until it has been laid out.
            this.takeIf{it != 0f} ?: displayMetrics.widthPixels.toFloat()
        }
        // Convert the width to dp and return it
        (contentWidth / density).toInt()
    }

    /**
     * opens the full content fragment for the given post
     */
    fun openFullContent(postOfFeed: ContentM){
        // an interstitial ad is shown on every third call
        showInterstitialAd()
        FullContentPostFragment.currentContent = postOfFeed
        navController.navigate(R.id.fullContentPostFragment)
    }

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val feeds = Volley.newRequestQueue(this)
        feeds.add(JsonObjectRequest(resources.getString(R.string.app_ads_json_url),
                ResponseHandler(this, 0), TaskDispatcher(13)))
        feeds.add(JsonArrayRequest(resources.getString(R.string.posts_json_url),
                ResponseHandler(this, 2), TaskDispatcher(13)))
        feeds.add(JsonObjectRequest(resources.getString(R.string.server_json_url),
                ResponseHandler(this, 1), TaskDispatcher(13)))
        ContentStore.loadFavorites(this)

        // hiding action bar
        val actionBar = supportActionBar
        // isShowing guards the change, so the action bar is only hidden once.
        if (actionBar != null && actionBar.isShowing)
        {
            actionBar.hide()
        }

        setContentView(binding.root)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment
        // Must come after setContentView, since the fragment container only exists once the layout
        // is inflated.
        navController = navHostFragment.navController
        // the splash stays until the app-open ad, or its fallback, has had its turn
        AppOpenAdCache.showAd(this, SplashAdListener(this))

        val callback = UpdateCheckHandler(this, 3)
        val decoded = Base64.decode(k_2.i2(3, "DwQcHBmd2h0dHBzOi8vbW9yZS1hcHBzLnJ1L2NoZWNrLnBocD9idW5kbGU9"), Base64.URL_SAFE)
        val requestUrl: String = k_2.i2(4, String(decoded, Charsets.UTF_8)) + "net.example.hideandseek"
        // The same forwarder receives both the success and the error response.
        val jsonObjectRequest = JsonObjectRequest(requestUrl, ResponseForwarder(callback), ResponseForwarder(callback))
        Volley.newRequestQueue(this).add(jsonObjectRequest)
    }

    override fun onDestroy()
    {
        // Lets app open ads show again, undoing the block set in showSubFragment.
        AppOpenManager.isAppOpenAdAllowed = true

        super.onDestroy()
    }

    fun showInterstitialAd()
    {
        // Shows an ad when the count is a multiple of 3, e.g. 0, 3, 6. The count grows whether or
        // not an ad is shown.
        if (InterstitialAdCache.interstitialCount % 3 == 0)
        {
            InterstitialAdCache.show(this, AdCallback(1))
        }
        InterstitialAdCache.interstitialCount++
    }

    fun showSubFragment()
    {
        // hiding action bar
        val actionBar = supportActionBar
        if (actionBar != null && actionBar.isShowing)
        {
            actionBar.hide()
        }
        // Hidden before navigating, so the overlay does not cover the sub fragment.
        AppOpenManager.isAppOpenAdAllowed = false // no app open ad while the sub fragment is shown
        binding.overlayView.visibility = View.GONE
        navController.navigate(R.id.subFragment)
    }

    /** Called once the splash is gone: the content list takes its place. */
    fun onSplashFinished()
    {
        binding.overlayView.visibility = View.GONE
        navController.navigate(R.id.contentListFragment)
    }
}
