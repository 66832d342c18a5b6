/*
 * Holds the two subscription product IDs, monthly and yearly, and turns them into the product list
 * that a Play Billing product-details query takes, both typed as subscriptions.
 */
package de.renlerix.myring.helper

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Static definition of Product information
 */
object MyRingProducts {
    const val SUB_ONE_MONTH = "de.renlerix.mypill.month"
    const val SUB_YEAR = "de.renlerix.mypill.year"

    /**
     * Defined as a getter, so every read builds a new two-element list, monthly first and then
     * yearly.
     */
    internal val aboProductList: List<QueryProductDetailsParams.Product>
        get() {
        return listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SUB_ONE_MONTH)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(SUB_YEAR)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
    }

}
