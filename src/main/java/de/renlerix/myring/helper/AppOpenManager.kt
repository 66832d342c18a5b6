package de.renlerix.myring.helper

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import de.renlerix.myring.MainApp
import de.renlerix.myring.OverViewActivity

/**
 * Shows an app open ad each time the whole app returns to the foreground, unless setup is running
 * or the user is premium; otherwise it preloads one.
 */
class AppOpenManager(private val myApplication: MainApp) : DefaultLifecycleObserver  {

    /** Keep track of the current [Activity].  */
    internal var currentActivity: Activity? = null

    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    /** Keep track of if an ad is loading.  */
    private var isLoadingAd = false

    /** Keep track of if an ad is showing.  */
    internal var isShowingAd = false


    init {
            // Registering on the process lifecycle makes onStart fire once per return to the
            // foreground, not once per activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Only a running setup in OverViewActivity suppresses the ad; any other or null current
        // activity does not.
        if((currentActivity as? OverViewActivity)?.isSetupRunning == true)
            return

        val context: Context = myApplication.applicationContext

        //Only Premium Owners can remove ads.
        if (InAppHandler.getInstance(context).isPremium())
            return

        showAdIfAvailable()
        Log.d(LOG_TAG, "onStart")
    }

    /** Shows an app open ad.  */
    private fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null, so isAdAvailable() returns false.
                        appOpenAd = null
                        // The ad is single-use, so the reference is dropped and the next one is
                        // preloaded for the next foreground.
                        isShowingAd = false
                        fetchAd()
                    }

                    // An ad that fails to show is dropped as well, and a fresh one is fetched.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        fetchAd()
                    }
                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }

            appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // With no current activity nothing is shown and the ad is kept for the next start.
            currentActivity?.let { appOpenAd?.show(it) }
        } else {
            Log.d(LOG_TAG, "Can not show ad.")
            fetchAd()
        }
    }

  fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        // Set before loading so repeated calls start no second request; both callbacks clear it.
        isLoadingAd = true
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                // Called when an app open ad has loaded.
                super.onAdLoaded(ad)
                appOpenAd = ad
                isLoadingAd = false
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Called when an app open ad has failed to load.
                super.onAdFailedToLoad(loadAdError)
                isLoadingAd = false
            }
        }
        val request = AdRequest.Builder().build()
        AppOpenAd.load(myApplication, AD_UNIT_ID, request, loadCallback!!)
    }

    /** Check if ad exists and can be shown.  */
    private fun isAdAvailable(): Boolean {
        // Availability means only that an ad is held; its age is not checked.
        return appOpenAd != null
    }

    companion object {
            private const val LOG_TAG = "AppOpenManager"
            private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    }
}
