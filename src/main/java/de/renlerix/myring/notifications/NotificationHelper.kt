/*
 * Creates the high-importance reminder channel when constructed and builds notifications bound to
 * it. Callers construct it, call getNotification, then set the content intent and post the result
 * themselves. Because NotificationChannel needs API 26, it must only be constructed on those
 * versions.
 */
package de.renlerix.myring.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import de.renlerix.myring.R

class NotificationHelper(ctx: Context) : ContextWrapper(ctx) {

    /**
     * The manager is resolved lazily, but it is first used inside init, so the service is fetched
     * during construction.
     */
    private val manager: NotificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    companion object {
        /**
         * This is the channel ID. Recreating a channel with an existing ID keeps the user's
         * current settings, so changes to the fields below do not reach a channel that already
         * exists.
         */
        val PRIMARY_CHANNEL = "RING REMINDER CHANNEL"
    }

    init {
        //create channel
        val channel = NotificationChannel(
            PRIMARY_CHANNEL, getString(R.string.noti_channel_default), NotificationManager.IMPORTANCE_HIGH
        )
        channel.lightColor = Color.MAGENTA
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(1000, 1000)


        val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()

        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)

        channel.setShowBadge(true)
        channel.enableLights(true)
        // This colour and the PRIVATE visibility below replace the magenta and PUBLIC values
        // assigned earlier, because the last assignment before creation is the one registered.
        channel.lightColor = getColor(R.color.colorPrimary)
        channel.description = "Ring Notification"
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        manager.createNotificationChannel(channel)
    }


    fun getNotification(title: String, body: String): Notification.Builder {

        return Notification.Builder(applicationContext, PRIMARY_CHANNEL).setContentTitle(title).setContentText(body)
            .setAutoCancel(true).setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
            .setNumber(1)
            .setCategory(Notification.CATEGORY_REMINDER)
    }
}
