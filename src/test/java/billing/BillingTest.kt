/*
 * Drives the billing flow end to end under Robolectric. App launches the Main activity with
 * BillingStandIn serving products and purchases and recording acknowledged tokens and launched
 * flows. The tests cover connection setup, the product-details and purchase callbacks reached
 * through TaskDispatcher kind 0, and the subscription screen's text, purchase launch and close
 * navigation. BillingManager keeps its state in shared fields such as productDetails and
 * isPurchased, so tests reset or set them before asserting. Asynchronous work is awaited with
 * Screens.idleUntil.
 */
package billing

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TaskDispatcher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.ProductDetails
import com.pelvotor.newapp.activities.Main
import net.galrilix.hideandseek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.App
import support.Feed
import support.LoopbackServer
import support.Screens

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /**
     * Waits until the navigation controller's current destination has the given id.
     */
    private fun Main.onScreen(destination: Int) = Screens.idleUntil { navController.currentDestination?.id == destination }

    @Test
    fun connectionKeepsTheSubscriptionAndTurnsABoughtOnePremium() {
        val trial = Feed.supertrial()
        App.launch {
            BillingStandIn.addProduct(trial)
            // Adds a bought, unacknowledged supertrial with token t1, which the connection must
            // acknowledge.
            BillingStandIn.addPurchase(Feed.purchase("supertrial", 1, false, "t1"))
        }

        // The test waits for t1's acknowledgement before reading the shared fields, because the
        // billing work finishes asynchronously.
        Screens.idleUntil { BillingStandIn.acknowledgedTokens() == listOf("t1") }
        assertTrue(BillingManager.isBillingReady)
        assertSame(trial, BillingManager.productDetails)
        assertTrue(BillingManager.isPurchased)
    }

    @Test
    fun productDetailsKeepOnlyTheSupertrialOfAnAnswerThatIsOk() {
        // App.reset runs first, so the null check below reflects only the failed answer.
        App.reset()
        val other = ProductDetails("""{"productId": "other"}""")
        // Response code 6 is not OK, so even a supertrial in the list must be dropped.
        val failed = BillingResult.newBuilder().setResponseCode(6).build()
        TaskDispatcher(0).onProductDetailsResponse(failed, listOf(Feed.supertrial()))
        assertNull(BillingManager.productDetails)

        val trial = Feed.supertrial()
        // From an OK answer only the product with id supertrial is kept, here the first element.
        TaskDispatcher(0).onProductDetailsResponse(ok, listOf(trial, other))
        assertSame(trial, BillingManager.productDetails)
    }

    @Test
    fun purchaseUpdateAcknowledgesAndTurnsPremiumOnlyABoughtSupertrial() {
        App.launch()
        val updates = TaskDispatcher(0)
        // Neither a different product nor a supertrial in state 2 turns premium on.
        updates.onPurchasesUpdated(ok, listOf(Feed.purchase("other", 1, false, "o"), Feed.purchase("supertrial", 2, false, "p")))
        assertFalse(BillingManager.isPurchased)

        // An already acknowledged, bought supertrial turns premium on at once, with no
        // acknowledgement to wait for.
        updates.onPurchasesUpdated(ok, listOf(Feed.purchase("supertrial", 1, true, "done")))
        assertTrue(BillingManager.isPurchased)
        // Cleared so that the next check shows the unacknowledged purchase turning premium on
        // again.
        BillingManager.isPurchased = false
        updates.onPurchasesUpdated(ok, listOf(Feed.purchase("supertrial", 1, false, "t2")))
        // The test waits for t2's acknowledgement before checking premium.
        Screens.idleUntil { BillingStandIn.acknowledgedTokens() == listOf("t2") }
        assertTrue(BillingManager.isPurchased)
    }

    @Test
    fun subscriptionScreenShowsTheOfferLaunchesItAndClosesOntoTheList() {
        // LoopbackServer serves the posts feed only while the list loads. use closes it before the
        // subscription screen opens.
        val main = LoopbackServer(mapOf("/posts.json" to Feed.posts)).use {
            val main = App.launch { BillingStandIn.addProduct(Feed.supertrial()) }.get()
            Screens.idleUntil { (main.findViewById<RecyclerView>(R.id.recycler_content_list)?.childCount ?: 0) > 0 }
            main
        }
        // On the list screen disableBtn opens the subscription fragment. On that fragment the same
        // id is the subscribe button.
        main.findViewById<Button>(R.id.disableBtn)!!.performClick()
        main.onScreen(R.id.subFragment)

        assertEquals("Add-on Catalogue Premium", main.findViewById<TextView>(R.id.titleTextView)!!.text)
        // The expected texts rely on Feed.supertrial's offer having a 3-day free phase followed by
        // a $1.99 weekly phase.
        assertEquals("3 days free, then $1.99 per week. Cancel anytime.", main.findViewById<TextView>(R.id.disc)!!.text)
        val subscribe = main.findViewById<Button>(R.id.disableBtn)!!
        assertEquals("Disable ads for $1.99 / week", subscribe.text)
        subscribe.performClick()
        // Exactly one billing flow must have been launched, for the supertrial product with offer
        // token offer-1.
        val flow = BillingStandIn.launchedFlows().single().productDetailsParamsList.single()
        assertEquals("supertrial", flow.productDetails.productId)
        assertEquals("offer-1", flow.offerToken)

        main.findViewById<View>(R.id.closeImgView)!!.performClick()
        main.onScreen(R.id.contentListFragment)
        // Closing returns to the list with the ad layout and the action bar shown again.
        assertEquals(View.VISIBLE, main.binding.adLayout.visibility)
        assertTrue(main.supportActionBar!!.isShowing)
    }

    @Test
    fun subscribeWithoutAProductShowsTheErrorAndOnceBoughtGoesToTheList() {
        val main = App.launch().get()
        main.onScreen(R.id.contentListFragment)
        main.showSubFragment()
        main.onScreen(R.id.subFragment)
        val subscribe = main.findViewById<Button>(R.id.disableBtn)!!

        subscribe.performClick()
        // With no product loaded, the click shows a toast and launches no flow.
        assertEquals("Purchase is not available now", ShadowToast.getTextOfLatestToast())
        assertTrue(BillingStandIn.launchedFlows().isEmpty())

        // Once isPurchased is set, the same button leads back to the list instead of starting a
        // purchase.
        BillingManager.isPurchased = true
        subscribe.performClick()
        main.onScreen(R.id.contentListFragment)
    }
}
