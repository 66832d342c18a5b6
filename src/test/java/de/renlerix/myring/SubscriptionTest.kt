/*
 * Robolectric tests of the premium subscription: the subscription screen, the expiry check at
 * start, and how purchase results set InAppHandler's premium state. Billing here is the stub
 * BillingClient, which finds no products or purchases and refuses a purchase flow. So the tests
 * reach premium only through preferences, posted events or direct calls to onPurchasesUpdated.
 */
package de.renlerix.myring

import androidx.preference.PreferenceManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import de.renlerix.myring.TestApp.click
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.event.PremiumStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private fun text(id: Int) = context.getString(id)
    private fun preferences() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * EventBus subscriber recording each PremiumStateEvent's newState in the order posted.
     */
    class Probe {
        val states = mutableListOf<Boolean>()

        @Subscribe
        fun on(event: PremiumStateEvent) {
            states.add(event.newState)
        }
    }

    @Test
    fun subscriptionScreenFindsNoSubscriptionToRestore() {
        // Stores settings and cycles first, as after a completed setup.
        TestApp.seed(5)
        val activity = TestApp.launch().get()
        activity.toolBar.menu.performIdentifierAction(R.id.buy_upgrade_menu, 0)
        TestApp.settle()
        assertEquals(text(R.string.InApp_View_Title), activity.toolBar.title)
        assertNotNull(activity.toolBar.navigationIcon)
        assertTrue(TestApp.texts(activity).containsAll(listOf(text(R.string.month_subscription_text), text(R.string.year_subscription_text))))

        // The stub's purchase flow reports billing unavailable, so the click leaves the user free.
        click(activity, text(R.string.month_subscription_text))
        assertFalse(InAppHandler.getInstance(context).isPremium())
        activity.toolBar.menu.performIdentifierAction(R.id.restore_subscription_menu, 0)
        TestApp.settle()
        // The stub's purchase query returns nothing, so restoring shows this message.
        assertTrue(TestApp.texts(activity).contains(text(R.string.no_subscription_found_message)))
    }

    @Test
    fun aStoredPremiumStateIsFoundExpiredAtStart() {
        // An expiry 1 ms after the epoch lies long past.
        preferences().edit().putBoolean("PremiumAboActive", true).putLong("ExpireDateTime", 1L).commit()
        val probe = Probe()
        // Registered before the restart so the event posted during startup is caught; the finally
        // block unregisters it because the default EventBus outlives the test.
        EventBus.getDefault().register(probe)
        try {
            // A new process: the application starts again, then the activity.
            TestApp.resetProcess()
            (context as MainApp).onCreate()
            TestApp.launch()
            // Exactly one event, reporting that premium is off.
            assertEquals(listOf(false), probe.states)
        } finally {
            EventBus.getDefault().unregister(probe)
        }
        assertFalse(InAppHandler.getInstance(context).isPremium())
        // The expired date is removed from the preferences too.
        assertFalse(preferences().contains("ExpireDateTime"))
    }

    @Test
    fun theSubscriptionScreenClosesOnceTheUserIsPremium() {
        val activity = TestApp.launch(premium = true).get()
        assertTrue(InAppHandler.getInstance(context).isPremium())
        // The subscription screen closes once a purchase makes the user premium.
        activity.toolBar.visibility = android.view.View.VISIBLE
        androidx.navigation.Navigation.findNavController(activity, R.id.my_nav_host_fragment).navigate(R.id.action_setup_inAppFragment)
        TestApp.settle()
        EventBus.getDefault().post(PremiumStateEvent(true))
        TestApp.settle()
        assertEquals(R.id.startScreenView, TestApp.destination(activity))
    }

    @Test
    fun purchaseUpdatesSetThePremiumStateByTheirResult() {
        TestApp.launch()
        val handler = InAppHandler.getInstance(context)
        handler.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), null)
        assertFalse(handler.isPremium())

        // A purchased year product makes the user premium and stores an expiry one year from now;
        // only the date part is compared.
        handler.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(Purchase(Purchase.PurchaseState.PURCHASED, listOf("de.renlerix.mypill.year"))))
        assertTrue(handler.isPremium())
        val expire = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(preferences().getLong("ExpireDateTime", 0)), ZoneId.systemDefault())
        assertEquals(LocalDateTime.now().plusYears(1).toLocalDate(), expire.toLocalDate())

        // A cancelled result ends the premium state set just before.
        handler.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        assertFalse(handler.isPremium())

        // A pending purchase does not count as premium.
        handler.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(Purchase(Purchase.PurchaseState.PENDING, listOf("de.renlerix.mypill.month"))))
        assertFalse(handler.isPremium())
    }
}
