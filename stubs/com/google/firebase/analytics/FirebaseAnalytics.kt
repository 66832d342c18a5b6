// Stand-in for Firebase Analytics (see com/google/firebase/Firebase.kt): events go to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Param and Event keep a few of the real constants, with matching values.
 */
class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val PRICE = "price"
        const val CURRENCY = "currency"
        const val CONTENT_TYPE = "content_type"
    }

    object Event {
        const val BEGIN_CHECKOUT = "begin_checkout"
        const val SELECT_CONTENT = "select_content"
        const val SHARE = "share"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
