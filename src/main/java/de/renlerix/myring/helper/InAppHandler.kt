/*
 * Tracks whether the user has an active premium subscription through Google Play Billing, records
 * it in default shared preferences and announces every change on the EventBus. Product details are
 * loaded first and cached in availableSubscriptions, which startPurchaseFlow needs before it can
 * launch a purchase; results arrive through onPurchasesUpdated. verifySubscription and
 * restoreSubscription both go through requestSubscription, which queries owned subscriptions and
 * answers through a RequestSubscription callback. Each billing call is wrapped in getConnection,
 * so it runs only once the client is ready, and every outcome ends in setPremiumState, the one
 * writer of the stored flag and expiry.
 */
package de.renlerix.myring.helper

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics
import de.renlerix.myring.helper.event.InAppProductsLoaded
import de.renlerix.myring.helper.event.PremiumStateEvent
import de.renlerix.myring.model.enums.InAppType
import org.greenrobot.eventbus.EventBus
import java.time.LocalDateTime
import java.time.OffsetDateTime

class InAppHandler private constructor(val context: Context) : PurchasesUpdatedListener {
    /**
     * Preference key for the premium flag; only setPremiumState writes it and isPremium reads it.
     */
    private val PREMIUMABOUSERKEY = "PremiumAboActive"
    /**
     * Stays empty until queryAvailableProducts gets an OK response, and startPurchaseFlow does
     * nothing while it is empty.
     */
    var availableSubscriptions: List<ProductDetails> = ArrayList()
    /**
     * Kept only while a restore is running; cleared after the first result is delivered.
     */
    internal var restoreSubscriptionListener: RestoreSubscriptionListener? = null
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Preference key for the expiry timestamp stored next to the premium flag.
     */
    private val PREMIUMEXPIREKEY = "ExpireDateTime"

    /**
     * Registers this instance as the purchase listener, so the results of launchBillingFlow come
     * back through onPurchasesUpdated.
     */
    private val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    /**
     * Runs the block at once if the client is connected, otherwise after a successful setup. If
     * setup fails, the block is dropped without any callback, so callers get no result.
     */
    private fun getConnection(runnable: () -> Unit) {
        if (billingClient.isReady) {
            runnable()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        runnable()
                    }
                }

                // Nothing is retried here; isReady turns false, so the next getConnection call
                // starts a new connection.
                override fun onBillingServiceDisconnected() {
                    // Try to restart the connection on the next request to
                    // Google Play by calling the startConnection() method.
                }
            })
        }
    }

    /**
     * Loads the subscription product details and replaces availableSubscriptions only on success;
     * with notify set, InAppProductsLoaded tells listeners the list is ready.
     */
    internal fun queryAvailableProducts(notify: Boolean = false) {
        getConnection {

            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(MyRingProducts.aboProductList)
                    .build()
            ) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    availableSubscriptions = productDetailsList
                    if (notify) {
                        EventBus.getDefault().post(InAppProductsLoaded())
                    }
                }
            }
        }
    }

    /**
     * Handles purchase results; response codes other than the three below leave the stored state
     * unchanged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {


        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only the first purchase in PURCHASED state counts, so pending purchases are
                // skipped; with none, the method returns without changing state.
                val uncheckedPurchase = purchases?.firstOrNull {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                } ?: return
                val now = Utils.getDateTimeOfNow()
                // The expiry comes only from the product type: the year id maps to YEAR and any
                // other id to MONTH.
                val expire = when (uncheckedPurchase.products.first()) {
                    "de.renlerix.mypill.year" -> Utils.getExpiredDate(InAppType.YEAR)
                    else -> Utils.getExpiredDate(InAppType.MONTH)
                }
                if (expire > now) {
                    setPremiumState(true, expire)
                } else {
                    setPremiumState(false)
                }


            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                setPremiumState(false)

            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                setPremiumState(false)

            }
        }
    }

    /**
     * Rechecks a stored premium state at most once per three-day window; users who are not premium
     * are never queried.
     */
    fun verifySubscription() {
        if (!getInstance(context).isPremium()) {
            // No stored premium state, nothing to verify
            return
        }
        val now = Utils.getDateTimeOfNow()
        val isChecked = sharedPreferences.getLong("PremiumStateCheck", 0)
        // A stored check time later than now means the current window has not run out yet.
        if (isChecked > now){
            return
        }

        // Create check intervall of 3 days
        val futureCheck =
            LocalDateTime.now().plusDays(3).toInstant(OffsetDateTime.now().offset)
                .toEpochMilli()
        // The next check time is saved before the query runs, so a failed or dropped query also
        // postpones the next check by three days.
        val editor = sharedPreferences.edit()
        editor.putLong("PremiumStateCheck", futureCheck)
        editor.apply()
        requestSubscription(now, object : RequestSubscription {
            override fun onPremiumExpired() {
                setPremiumState(false)
            }

            override fun onPremiumValid(expiresAt: Long) {
                setPremiumState(true, expiresAt)
            }

        })

    }

    /**
     * Reports each owned PURCHASED subscription to the handler, so with several of them the
     * handler is called several times and the last call decides the stored state.
     */
    private fun requestSubscription(now: Long, handle: RequestSubscription) {
        getConnection {

            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            ) { billingResult, purchasesList ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // Check all feeds, maybe multiple are active!
                        val completedPurchases = purchasesList.filter {
                            it.purchaseState == Purchase.PurchaseState.PURCHASED
                        }
                        for (p in completedPurchases) {
                            // Here the mapping is reversed: only the month id maps to MONTH and
                            // any other id counts as YEAR.
                            val expire = when (p.products.first()) {
                                "de.renlerix.mypill.month" -> Utils.getExpiredDate(InAppType.MONTH)
                                else -> Utils.getExpiredDate(InAppType.YEAR)
                            }
                            if (expire > now) {
                                handle.onPremiumValid(expire)
                            } else {
                                handle.onPremiumExpired()
                            }
                        }
                        // No completed purchase, like a failed query, counts as expired so that
                        // stale premium state is cleared.
                        if(completedPurchases.isEmpty()){
                            handle.onPremiumExpired()
                        }
                    }
                    else -> {
                        handle.onPremiumExpired()
                    }
                }
            }
        }
    }

    /**
     * Stores the listener in a field so that the callbacks below can report the restore result and
     * then release it.
     */
    internal fun restoreSubscription(listener: RestoreSubscriptionListener) {
        restoreSubscriptionListener = listener // Set callback for view
        val now = Utils.getDateTimeOfNow()
        getConnection {
            requestSubscription(now, object: RequestSubscription {
                override fun onPremiumExpired() {
                    setPremiumState(false)
                    restoreSubscriptionListener?.restoreResult(false) // Not reactivated - no active feed
                    // Clearing the listener means that with several purchases only the first
                    // result reaches the view, while later results still update the stored state.
                    restoreSubscriptionListener = null
                }

                override fun onPremiumValid(expiresAt: Long) {
                    setPremiumState(true, expiresAt)
                    restoreSubscriptionListener?.restoreResult(true) // Reactivated, feed is active
                    restoreSubscriptionListener = null
                }

            })
        }
    }

    /**
     * Needs availableSubscriptions to hold the requested product id, or first throws, and that
     * product needs at least one offer for the token lookup.
     */
    fun startPurchaseFlow(
        inAppType: InAppType, activity: Activity, tries: Int = 3
    ) {
        if (availableSubscriptions.isEmpty()) {
            return
        }
        val skuDetails: ProductDetails = when (inAppType) {
            InAppType.MONTH -> availableSubscriptions.first {
                it.productId == "de.renlerix.mypill.month"
            }
            else -> availableSubscriptions.first { it.productId == "de.renlerix.mypill.year" }
        }
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(skuDetails)
                .setOfferToken(
                    skuDetails.subscriptionOfferDetails?.get(0)?.offerToken!!
                )
                .build()
        )
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
        )
        when(result.responseCode){
            BillingClient.BillingResponseCode.OK -> {
                logAddToCart(skuDetails)
            }
            // Reconnects and tries again with one try fewer: the default 3 allows calls with 2, 1
            // and 0, so there are at most four launches in all.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                if(tries > 0){
                    getConnection {
                        startPurchaseFlow(inAppType, activity, tries -1)
                    }
                }
            }
        }
    }

    /**
     * Logs a begin-checkout analytics event using the price and currency of the first pricing
     * phase of the first offer; startPurchaseFlow has already read that offer list.
     */
    private fun logAddToCart(skuDetails: ProductDetails) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, skuDetails.productId)
        params.putString(
            FirebaseAnalytics.Param.ITEM_NAME,
            skuDetails.title
        )
        params.putString(
            FirebaseAnalytics.Param.PRICE,
            skuDetails.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().formattedPrice
        )
        params.putString(
            FirebaseAnalytics.Param.CURRENCY,
            skuDetails.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().priceCurrencyCode
        )
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params)


    }

    /**
     * Reads only the stored flag; the stored expiry is not checked here.
     */
    fun isPremium(): Boolean {
        return sharedPreferences.getBoolean(PREMIUMABOUSERKEY, false)
    }

    /**
     * Setting true without a date keeps any earlier expiry, while false removes both keys. The
     * event is posted on every call, even if the state did not change.
     */
    internal fun setPremiumState(state: Boolean, expiredDate: Long? = null) {
        val editor = sharedPreferences.edit()
        if (state) {
            editor.putBoolean(PREMIUMABOUSERKEY, true)
            expiredDate?.let {
                editor.putLong(PREMIUMEXPIREKEY, it)
            }
        } else {
            editor.remove(PREMIUMABOUSERKEY)
            editor.remove(PREMIUMEXPIREKEY)
        }
        editor.apply()
        EventBus.getDefault().post(PremiumStateEvent(state))
    }

    /**
     * The constructor is private, so instances come from this holder through getInstance(context),
     * as verifySubscription does.
     */
    companion object : SingletonHolder<InAppHandler, Context>(::InAppHandler)
}
