// Stand-in for Google Play Billing, which no registry here serves. It answers as a store where this
// user has paid nothing: it connects, finds no products and no purchases, and a purchase flow reports
// billing unavailable.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(val responseCode: Int, val debugMessage: String = "")

/**
 * Built here from a state and product ids; the library's Purchase is built from the purchase JSON
 * and a signature.
 */
class Purchase(val purchaseState: Int, val products: List<String>) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(
    val productId: String,
    val title: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceCurrencyCode: String)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SkuDetailsParams private constructor() {
    class Builder {
        private var skus: List<String> = emptyList()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        /**
         * Drops the skus and type it was given; the library's SkuDetailsParams keeps them for the
         * query.
         */
        fun build() = SkuDetailsParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady = false
        private set

    /**
     * Connects at once and calls the listener on the caller's thread before returning, where the
     * library binds to the store service and reports later.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    /** The store offers nothing to this user. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), emptyList())

    /** This user has bought nothing. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), emptyList())

    /**
     * Ignores the activity and params, and hands the failure to the purchases listener before
     * returning.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available.")
        listener?.onPurchasesUpdated(result, null)
        return result
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        /**
         * Builds even with no listener set, which the library's build() rejects.
         */
        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object SkuType {
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
