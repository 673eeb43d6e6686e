/*
 * Feeds update-check answers straight into a ResponseForwarder that wraps an UpdateCheckHandler on
 * a launched Main, with no network involved. Errors and answers with status false leave the app on
 * the content list. An answer with status true opens the update screen, and that screen's button
 * opens the answer's url.
 */
package com.pelvotor.newapp

import android.content.Intent
import android.view.View
import com.android.volley.VolleyError
import com.pelvotor.newapp.activities.Main
import com.pelvotor.newapp.updatechecker.UpdateCheckHandler
import net.galrilix.hideandseek.R
import network.ResponseForwarder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.App
import support.Screens

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private fun Main.onScreen(destination: Int) = Screens.idleUntil { navController.currentDestination?.id == destination }

    @Test
    fun onlyAnAnswerWithStatusTrueOpensTheUpdateScreenWhoseButtonOpensTheUrl() {
        val main = App.launch().get()
        main.onScreen(R.id.contentListFragment)
        val check = ResponseForwarder(UpdateCheckHandler(main, 3))

        check.onErrorResponse(VolleyError("unreachable"))
        check.onResponse(JSONObject("""{"status": false, "url": "https://store/old"}"""))
        Screens.idleUntil { true }
        // Had the error or the false answer navigated, the destination would no longer be the
        // content list.
        assertEquals(R.id.contentListFragment, main.navController.currentDestination!!.id)

        check.onResponse(JSONObject("""{"status": true, "url": "https://store/new"}"""))
        main.onScreen(R.id.updateAppFragment)
        // The update screen's button exists only after the fragment's view is built, so wait for
        // it.
        Screens.idleUntil { main.findViewById<View>(R.id.updateButton) != null }
        main.findViewById<View>(R.id.updateButton)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The url comes from the answer that opened the screen, not from the earlier false one.
        assertEquals("https://store/new", opened.dataString)
    }
}
