// Stand-in for Google Mobile Ads' app-open ad (see MobileAds.kt): every load fails.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.failToLoad
import com.google.android.gms.ads.showNothing

/**
 * Load fails at once, ignoring context, unit ID and request; the real SDK reports asynchronously.
 */
class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) = showNothing(fullScreenContentCallback, activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            failToLoad(callback::onAdFailedToLoad)
    }
}
