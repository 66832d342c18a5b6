/*
 * Sets up process-wide state when the application starts: the mobile ads SDK, a subscription check
 * through InAppHandler, one AppOpenManager and a high-importance notification channel. The
 * application also registers itself as its own activity lifecycle observer. Of those callbacks
 * only onActivityStarted has a body, which passes the started activity to the AppOpenManager.
 */
package de.renlerix.myring

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.ads.MobileAds
import de.renlerix.myring.helper.AppOpenManager
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.notifications.channelID

class MainApp : Application(), Application.ActivityLifecycleCallbacks {
    private lateinit var appOpenManager: AppOpenManager

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this@MainApp) { }
        InAppHandler.getInstance(this).verifySubscription()
        appOpenManager = AppOpenManager(this@MainApp)
        // Registration comes after appOpenManager is assigned, so onActivityStarted always finds
        // the lateinit field initialized.
        registerActivityLifecycleCallbacks(this@MainApp)
        createNotificationChannel(this@MainApp)
    }

    /**
     * This runs on every app start. For a channelID that already exists, the system keeps the
     * user's earlier sound, vibration and importance settings.
     */
    private fun createNotificationChannel(context: Context) {
        val importance = NotificationManager.IMPORTANCE_HIGH

        val name = "Notif Channel"
        val mChannel = NotificationChannel(channelID, name,importance)
        mChannel.lightColor = Color.MAGENTA
        mChannel.enableVibration(true)
        // The first value is the delay before vibrating and the second is the vibration length, so
        // the phone waits 1000 ms and then vibrates for 1000 ms.
        mChannel.vibrationPattern = longArrayOf(1000, 1000)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .build()
        mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
        mChannel.setShowBadge(true)
        mChannel.enableLights(true)
        // This replaces the magenta set earlier, so the light uses the app's primary color.
        mChannel.lightColor = context.getColor(R.color.colorPrimary);
        mChannel.description = "Ring Notification"
        // On a secure lock screen, notifications on this channel show without their content.
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(mChannel)
    }

    override fun onActivityStarted(activity: Activity) {
        // While isShowingAd is true, newly started activities leave the stored currentActivity
        // unchanged.
        if (!appOpenManager.isShowingAd) {
            appOpenManager.currentActivity = activity
        }
    }

    /**
     * The remaining callbacks exist only to satisfy the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
