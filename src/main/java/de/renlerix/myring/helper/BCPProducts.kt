/*
 * Holds the two subscription product IDs and builds the Play Billing query that requests details
 * for both of them as subscriptions.
 */
package de.renlerix.myring.helper

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

object BCPProducts {

    const val SUB_ONE_MONTH = "de.renlerix.mypill.month"
    const val SUB_YEAR = "de.renlerix.mypill.year"

    internal fun getSkuParams(): SkuDetailsParams.Builder {
        val skuList: List<String> = listOf(SUB_ONE_MONTH, SUB_YEAR)
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        return skuDetailsParamsBuilder
    }

}
