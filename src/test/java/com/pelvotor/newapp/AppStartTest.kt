/*
 * Launches the app under Robolectric and checks where start-up ends. It must reach the content
 * list with billing ready and the overlay hidden, and it must have dropped the splash screen from
 * the back stack.
 */
package com.pelvotor.newapp

import android.view.View
import billing.BillingManager
import net.galrilix.hideandseek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.App
import support.Screens

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startGoesFromTheSplashToTheContentList() {
        // App.launch builds on the ApplicationC instance that the test runner created from the
        // manifest.
        assertEquals(ApplicationC::class.java, RuntimeEnvironment.getApplication().javaClass)
        val main = App.launch().get()

        Screens.idleUntil { main.navController.currentDestination?.id == R.id.contentListFragment }
        assertTrue(BillingManager.isBillingReady)
        assertEquals(View.GONE, main.binding.overlayView.visibility)
        // getBackStackEntry throws IllegalArgumentException for a destination that is not on the
        // back stack, so this shows the splash was popped.
        assertThrows(IllegalArgumentException::class.java) { main.navController.getBackStackEntry(R.id.splashFragment) }
    }
}
