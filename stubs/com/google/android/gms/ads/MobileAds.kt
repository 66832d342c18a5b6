// Stand-in for Google Mobile Ads (not served by any registry here): no ad ever loads, every load
// reports a failure and AdView shows nothing.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        internal fun noFill() = LoadAdError(3, "No ad to show.")
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** A banner that never gets an ad, so it takes no room. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

internal fun failToLoad(onFailure: (LoadAdError) -> Unit) = onFailure(LoadAdError.noFill())

/** Shared by the full-screen formats: nothing is ever shown. */
internal fun showNothing(callback: FullScreenContentCallback?, activity: Activity) {
    callback?.onAdFailedToShowFullScreenContent(AdError(0, "No ad to show."))
}
