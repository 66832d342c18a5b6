/*
 * Robolectric tests of ad start-up for free and premium users, each on a fresh launch after
 * TestApp.seed(5).
 */
package de.renlerix.myring

import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun freeUsersPassTheConsentAndSeeNoAdOnReturn() {
        TestApp.seed(5)
        val controller = TestApp.launch()
        assertTrue(controller.get().isMobileAdsInitializeCalled.get())
        // Sends the activity to the background and back, letting pending work run after each step.
        // The test then expects no dialog still showing and the banner laid out with zero height.
        controller.pause().stop()
        TestApp.settle()
        controller.start().resume()
        TestApp.settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(0, controller.get().findViewById<View>(R.id.overview_banner_adView).height)
    }

    @Test
    fun premiumUsersSkipTheConsent() {
        TestApp.seed(5)
        val controller = TestApp.launch(premium = true)
        // On a premium launch the ads SDK is not initialised and the banner is not visible.
        assertFalse(controller.get().isMobileAdsInitializeCalled.get())
        assertTrue(controller.get().findViewById<View>(R.id.overview_banner_adView).visibility != View.VISIBLE)
    }
}
