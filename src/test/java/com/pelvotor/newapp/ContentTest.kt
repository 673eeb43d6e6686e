/*
 * Drives the app's content screens under Robolectric against a LoopbackServer that serves the
 * posts and apps feeds from Feed. Each test launches Main through App.launch, which clears the
 * static stores first, then waits until the content list has rows before touching it. The tests
 * read and set the shared singletons ContentStore, MoreApps and
 * FullContentPostFragment.currentContent. They use them to check what the screens loaded and to
 * steer what the screens show next.
 */
package com.pelvotor.newapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingStandIn
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.fragments.FullContentPostFragment
import com.pelvotor.newapp.fragments.MoreApps
import com.pelvotor.newapp.interfaces.ContentM
import model.AppItem
import net.galrilix.hideandseek.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.ContentStore
import support.App
import support.Feed
import support.LoopbackServer
import support.Screens

@RunWith(RobolectricTestRunner::class)
class ContentTest {
    /**
     * JUnit builds a fresh test instance for each test, and with it a fresh server, which stop
     * closes afterwards.
     */
    private val server = LoopbackServer(mapOf("/posts.json" to Feed.posts, "/apps.json" to Feed.apps))

    @After
    fun stop() = server.close()

    /**
     * The !! fails the test at once if the current screen has no content list.
     */
    private fun Main.list() = findViewById<RecyclerView>(R.id.recycler_content_list)!!

    /**
     * Returns once the list has laid out at least one row, which means the posts feed has been
     * fetched, parsed and bound. before runs after App.launch clears the static state and before
     * Main starts, so it can seed what the app reads at start-up.
     */
    private fun launchList(before: () -> Unit = {}): Main {
        val main = App.launch(before).get()
        // The ?. and the fallback of 0 keep the wait polling while the list is not inflated yet,
        // for example while the splash shows.
        Screens.idleUntil { (main.findViewById<RecyclerView>(R.id.recycler_content_list)?.childCount ?: 0) > 0 }
        return main
    }

    /**
     * Polls rather than checking once, since navigation after a click may land only after queued
     * main-thread work runs.
     */
    private fun Main.onScreen(destination: Int) = Screens.idleUntil { navController.currentDestination?.id == destination }

    @Test
    fun postsFeedFillsTheStoreAndTheList() {
        val main = launchList()

        // The third post in Feed.posts has no title, so only two items reach the store, in feed
        // order.
        val posts = ContentStore.items!!
        assertEquals(listOf("Castle", "Forest"), posts.map { it.title })
        val castle = posts[0]
        // Screenshots come from the post's img lines: the first image is kept, and the one with
        // class dwnl is dropped.
        assertEquals(listOf("${LoopbackServer.BASE}/s1.png"), castle.screenshots)
        // Download links are the download_files urls from meta_box, in their feed order.
        assertEquals(listOf(Feed.CASTLE_FILE, Feed.SKINS_FILE), castle.downloadFileLink)
        // The description keeps inline markup such as <b> but loses the img lines.
        assertTrue(castle.description.contains("<b>rooms</b>"))
        assertFalse(castle.description.contains("<img"))
        // Once items are loaded, the loading view is hidden and the favourites button is shown.
        assertEquals(View.GONE, main.binding.loadingView.visibility)
        assertEquals(View.VISIBLE, main.findViewById<Button>(R.id.favorites_button)!!.visibility)
        // Two posts give two rows; no subscription row appears, because no product was set up
        // before launch, unlike in the subscription test.
        assertEquals(2, main.list().childCount)
        assertEquals("Castle", main.list().getChildAt(0).findViewById<TextView>(R.id.title)!!.text)
    }

    @Test
    fun imageUrlsAreTheFirstSourceOfEachImageLineThatIsNoDownloadButton() {
        // Traced line by line: the first line yields only a.png though it holds two images, and
        // the dwnl line is skipped. The paragraph line has no image, single-quoted d.png and
        // alt-less e.png are kept, and the last line, whose src is empty, adds nothing.
        val html = "<img src=\"a.png\" alt=\"x\"><img src=\"b.png\" alt=\"\">\n<img class=\"dwnl\" src=\"c\" alt=\"\">\n<p>t</p>\n<img src='d.png' alt=''>\n<img src=\"e.png\">\n<img src=\"\">"
        assertEquals(listOf("a.png", "d.png", "e.png"), Main.extractImageUrls(html))
    }

    @Test
    fun subscriptionRowComesFirstWhileTheProductIsNotBought() {
        // The product is added after App.launch clears the billing state and before Main starts,
        // so it is there when the list is built.
        val main = launchList { BillingStandIn.addProduct(Feed.supertrial()) }

        // The subscription row sits ahead of the two posts, making three children.
        assertEquals(3, main.list().childCount)
        val subscribe = main.list().getChildAt(0).findViewById<Button>(R.id.disableBtn)!!
        // The label uses the second pricing phase of Feed.supertrial, $1.99 for P1W, not the free
        // three-day phase.
        assertEquals("Disable ads for $1.99 / week", subscribe.text)
        subscribe.performClick()
        main.onScreen(R.id.subFragment)
    }

    @Test
    fun tappingAPostOpensItsPageWithAnInterstitialOnEveryThirdTap() {
        val main = launchList()

        // Taps the second row, the Forest post.
        main.list().getChildAt(1).performClick()
        main.onScreen(R.id.fullContentPostFragment)
        // The tapped item reaches the post page through the static currentContent, as the same
        // object.
        assertSame(ContentStore.items!![1], FullContentPostFragment.currentContent)
        // App.reset puts this shared count back to 0 before each launch, so one tap leaves it at 1
        // whatever ran earlier.
        assertEquals(1, interstitial.InterstitialAdCache.interstitialCount)
    }

    @Test
    fun starTogglesTheFavouriteAndSavesIt() {
        val main = launchList()
        // In a list row, actionButton is the favourite star.
        val star = main.list().getChildAt(0).findViewById<ImageView>(R.id.actionButton)!!

        star.performClick()
        // The icon is checked through the resource id its drawable was created from.
        assertEquals(R.drawable.filled_star, shadowOf(star.drawable).createdFromResId)
        assertEquals(listOf(ContentStore.items!![0]), ContentStore.favorites)
        // Emptying the in-memory list and reloading from storage shows the tap also saved the
        // favourite.
        ContentStore.favorites = ArrayList()
        ContentStore.loadFavorites(main)
        assertEquals(listOf(ContentStore.items!![0]), ContentStore.favorites)

        // A second tap unstars the post, and the reload then finds nothing saved, so removal is
        // saved too.
        star.performClick()
        assertEquals(R.drawable.star, shadowOf(star.drawable).createdFromResId)
        ContentStore.loadFavorites(main)
        assertEquals(emptyList<ContentM>(), ContentStore.favorites)
    }

    @Test
    fun savedFavouritesComeBackAtStartAndOpenFromTheirScreen() {
        // A post built by hand that the feed does not contain.
        val saved = ContentM("Saved", "", "<p>x</p>", arrayListOf(), arrayListOf())
        ContentStore.favorites = arrayListOf(saved)
        // App.launch empties favorites in reset, so only the saved copy can bring this post back.
        ContentStore.saveFavorites(RuntimeEnvironment.getApplication())

        val main = launchList()
        // Main loaded the saved favourites at start, after reset had emptied the list.
        assertEquals(listOf(saved), ContentStore.favorites)
        main.findViewById<Button>(R.id.favorites_button)!!.performClick()
        main.onScreen(R.id.favoritesFragment)
        val favourites = main.findViewById<RecyclerView>(R.id.favoritesList)!!
        // The favourites list is bound after navigation, so wait for its single row.
        Screens.idleUntil { favourites.childCount == 1 }
        assertEquals("Saved", favourites.getChildAt(0).findViewById<TextView>(R.id.title)!!.text)
        favourites.getChildAt(0).performClick()
        main.onScreen(R.id.fullContentPostFragment)
        // Opening a favourite hands that saved item to the post page.
        assertEquals(saved, FullContentPostFragment.currentContent)
    }

    @Test
    fun postPageShowsScreenshotsTitleAndDescriptionAndMoreAppsOnlyWhenThereAreSome() {
        val main = launchList()
        // Emptied after the feed has loaded, so the post page sees no other apps.
        MoreApps.apps = ArrayList()
        main.list().getChildAt(0).performClick()
        main.onScreen(R.id.fullContentPostFragment)

        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.screenshotPager)!!
        // One page for the Castle post's single kept screenshot.
        assertEquals(1, pager.adapter!!.count)
        // The page indicator is attached to that same pager.
        assertSame(pager, main.findViewById<com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator>(R.id.pagerIndicator)!!.viewPager)
        assertEquals("Castle", main.findViewById<TextView>(R.id.titleText)!!.text)
        val description = main.findViewById<TextView>(R.id.descriptionText)!!.text as Spanned
        assertTrue(description.toString().contains("Secret rooms"))
        // The description is rendered from HTML into a Spanned, and its one <b> becomes exactly
        // one StyleSpan.
        assertEquals(1, description.getSpans(0, description.length, StyleSpan::class.java).size)
        // With no apps, both the more-apps button and its badge stay hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.moreAppsButton)!!.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.moreAppsBadge)!!.visibility)

        MoreApps.apps = arrayListOf(AppItem("", "Builder", "4.5", "u"))
        // Navigating to the post page again builds a new page, which reads the one-app list;
        // currentContent still holds the Castle post.
        main.navController.navigate(R.id.fullContentPostFragment)
        // The button shows only once the new page is built, so poll for it.
        Screens.idleUntil { main.findViewById<View>(R.id.moreAppsButton)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.moreAppsButton)!!.performClick()
        main.onScreen(R.id.moreApps)
    }

    @Test
    fun moreAppsFeedFillsATwoColumnGridAndATapOpensTheApp() {
        val main = launchList()
        // The apps feed was fetched at launch into MoreApps.apps, one AppItem per entry, with img,
        // name, rating and url in that order.
        assertEquals(listOf(AppItem("", "Builder", "4.5", "${LoopbackServer.BASE}/apps/builder")), MoreApps.apps)

        main.navController.navigate(R.id.moreApps)
        main.onScreen(R.id.moreApps)
        val grid = main.findViewById<RecyclerView>(R.id.appsList)!!
        Screens.idleUntil { grid.childCount == 1 }
        // Apps are laid out in two columns.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        grid.getChildAt(0).performClick()
        // Tapping an app starts an ACTION_VIEW intent for its url.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${LoopbackServer.BASE}/apps/builder", opened.dataString)

        // with no app for the link, the system's chooser takes it
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // With checkActivities(true), Robolectric makes startActivity throw
        // ActivityNotFoundException for an intent no activity resolves, as a device does; before
        // this, any intent was simply recorded.
        app.checkActivities(true)
        // Registering a chooser activity lets ACTION_CHOOSER resolve while the plain view intent
        // still does not.
        val chooserApp = ComponentName("android", "Chooser")
        shadowOf(main.packageManager).addActivityIfNotPresent(chooserApp)
        shadowOf(main.packageManager).addIntentFilterForActivity(chooserApp, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        grid.getChildAt(0).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the original view intent in EXTRA_INTENT.
        assertEquals("${LoopbackServer.BASE}/apps/builder", (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)!!.dataString)
    }
}
