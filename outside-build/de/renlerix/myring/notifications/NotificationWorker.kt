/*
 * Posts a ring reminder notification from background work. It loads the ring current at this
 * moment, checks that today is its insert or remove day and that the action is still pending, then
 * checks that the configured reminder time has been reached. If all of these hold, it chooses the
 * custom message or a default string and passes it to showNotification. On API 26+ the
 * notification goes through NotificationHelper's channel, while older versions build it inline.
 * Every path that decides not to notify returns success, and any exception is logged to
 * Crashlytics and returns failure.
 */
package de.renlerix.myring.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.format.DateUtils

import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.database.AppDatabase

import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicInteger

import org.joda.time.DateTime

@Suppress("NAME_SHADOWING")
class NotificationWorker(val context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    /**
     * Returns success when it decides not to notify, the result of showNotification when it does,
     * and failure only when an exception escapes the checks.
     */
    override fun doWork(): Result {
        return try {

            //only notify if today is the insert or remove day of the current ring
            //and that action has not been done yet

            var doInsert: Boolean? = null

            val db = AppDatabase.getInstance(context)

            val actualRing = db.ringDao().getActuallRingData(DateTime.now().millis)

            if (actualRing == null) {
                return Result.success()
            } else {
                // The insert date is tested first, so when insert and remove fall on the same day
                // the insert reminder is chosen, and a ring already marked inserted stops the
                // worker without considering removal.
                if (DateUtils.isToday(actualRing.insertDate)) {
                    doInsert = true
                    if (actualRing.isRingInsert) {
                        return Result.success()
                    }

                } else if (DateUtils.isToday(actualRing.removeDate)) {
                    doInsert = false
                    if (actualRing.isRingRemoved) {
                        return Result.success()
                    }
                }
            }

            // Null here means today is neither date, for example a ring inserted three days ago
            // and due for removal in eighteen days.
            if (doInsert == null) {
                return Result.success()
            }

            //if we come so far, we need only the settings
            val settings = db.settingsDao().getAll().firstOrNull() ?: return Result.success()

            // java.time.LocalTime needs API 26, so older devices compare against a Joda DateTime
            // instead; both branches notify only once the wall-clock time has reached the reminder
            // time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // compareTo >= 0 includes the exact minute: with a reminder at 09:30, a run at
                // 09:29 falls through to success silently, while runs at 09:30 or later notify.
                if (LocalTime.now(ZoneId.systemDefault())
                        .compareTo(LocalTime.of(settings.reminderHour, settings.reminderMinute)) >= 0
                ) {

                    //if insert is true show notification to insert
                    //if false show notification to remove
                    if (doInsert == true) {
                        // A null custom message falls back to the localized default text.
                        val message = settings.reminderInsertMessage
                            ?: context.getString(R.string.default_notification_insert_message)
                        val title = context.getString(R.string.insert_ring_title)
                        return showNotification(title, message)
                    } else {
                        val message = settings.reminderRemoveMessage
                            ?: context.getString(R.string.default_notification_remove_message)
                        val title = context.getString(R.string.remove_ring_title)
                        return showNotification(title, message)
                    }
                }

            } else {

                // withTime places today's date at the reminder hour and minute; isAfterNow being
                // false means that moment is now or past, which is the same test as the API 26
                // branch.
                if (DateTime.now().withTime(settings.reminderHour, settings.reminderMinute, 0, 0).isAfterNow == false) {

                    if (doInsert) {
                        val message = settings.reminderInsertMessage
                            ?: context.getString(R.string.default_notification_insert_message)
                        val title = context.getString(R.string.insert_ring_title)

                        return showNotification(title, message)
                    } else {
                        val message =
                            settings.reminderRemoveMessage
                                ?: context.getString(R.string.default_notification_remove_message)
                        val title = context.getString(R.string.remove_ring_title)

                        return showNotification(title, message)
                    }
                }

            }

            // Reached when the reminder time has not come yet; success is reported so that this
            // case is not recorded as an error.
            Result.success()
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().log(exception.localizedMessage)
            FirebaseCrashlytics.getInstance().recordException(exception)
            Result.failure()
        }
    }

    /**
     * Builds and posts the notification, returning success once notify has been called, or failure
     * if building or posting throws.
     */
    private fun showNotification(title: String, message: String): Result {

        try {

            // These extras let OverViewActivity show the reminder's title and message. NEW_TASK is
            // required to start an activity from a non-activity context.
            val intent = Intent(context, OverViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("message", message)
            intent.putExtra("notification", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK


            val id: Int = AtomicInteger().getAndIncrement()
            val flag: Int = PendingIntent.FLAG_UPDATE_CURRENT
            // Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one
            // PendingIntent, whose extras are replaced by the latest title and message.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, flag)

            // Channels exist only from API 26, so NotificationHelper, which creates one in its
            // constructor, is used only on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val notiBuilder: Notification.Builder =
                    NotificationHelper(context)
                        .getNotification(title, message)


                notiBuilder.setContentIntent(pendingIntent)


                NotificationManagerCompat.from(context)
                    .notify(id, notiBuilder.build())

            } else {

                // Versions without channels take sound, vibration, priority and visibility from
                // the notification itself.
                val sound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val notification: Notification =
                    Notification.Builder(context)
                        .setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher))
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentTitle(title)
                        .setStyle(Notification.BigTextStyle().bigText(message))
                        .setSound(sound)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .setWhen(DateTime.now().millis)
                        .setNumber(1)
                        .setVibrate(longArrayOf(1000, 1000))
                        .setContentText(message).build()

                NotificationManagerCompat.from(context).notify(id, notification)
            }

            return Result.success()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log(e.localizedMessage)
            return Result.failure()
        }
    }
}
