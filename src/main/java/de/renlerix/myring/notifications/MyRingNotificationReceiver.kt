/*
 * Handles two kinds of broadcast. After a device boot it reads the first settings row and the ring
 * data from today's midnight on. For each ring it schedules one exact alarm on the insert date at
 * the insert reminder time and another on the remove date at the remove time, each aimed back at
 * this receiver with title and message extras. Any other intent is treated as such a fired alarm.
 * It builds a high-priority notification on channelID that opens OverViewActivity and posts it
 * under one fixed id.
 */
package de.renlerix.myring.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.database.AppDatabase
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * These two keys are written by createNotification and read back when the alarm fires, so both
 * sides must use the same names.
 */
const val titleExtra = "titleExtra"

const val messageExtra = "messageExtra"

const val channelID = "channel18745"

/**
 * Every fired alarm posts under this one id, so a new insert or remove notification replaces one
 * still shown.
 */
const val insertRingNotificationID = 87451

class MyRingNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Device reboot -> setup new alarms
            val database = AppDatabase.getInstance(context)
            var today = LocalDate.now().atStartOfDay()

            // Only the first settings row is used, and with none no alarms are scheduled.
            val settings = database.settingsDao().getAll().firstOrNull()
            if (settings == null) {
                return
            }
            val reminderTextIn =
                settings.reminderInsertMessage ?: context.getString(R.string.default_notification_insert_message)
            val reminderTextOut =
                settings.reminderRemoveMessage ?: context.getString(R.string.default_notification_remove_message)

            // Get all ring data from today
            val ringDao = database.ringDao()
            today = LocalDate.now().atStartOfDay()
            val ringData = ringDao.getFutureRingData(today)
            if (!ringData.isNullOrEmpty()) {
                // LocalTime.of throws if a stored hour is outside 0 to 23 or a minute is outside 0
                // to 59.
                val reminderTimeIn = LocalTime.of(settings.reminderTimeInsertHour, settings.reminderTimeInsertMinute)
                val reminderTimeOut = LocalTime.of(settings.reminderTimeRemoveHour, settings.reminderTimeRemoveMinute)

                // Insert reminders start with the id 1000, remove reminders with 2000
                var insertId = 1000
                // These ids become PendingIntent request codes; for example, the third ring gets
                // 1002 and 2002. The two ranges stay apart only while fewer than 1000 rings are
                // returned.
                var removeId = 2000
                for (ringObject in ringData) {
                    // Only the ring's date is kept and the time comes from the settings, so an
                    // insert at 14:30 with a 09:00 reminder time alarms at 09:00 that day.
                    val remindIn = LocalDateTime.of(ringObject.insertDate.toLocalDate(), reminderTimeIn)
                    val remindOut = LocalDateTime.of(ringObject.removeDate.toLocalDate(), reminderTimeOut)

                    // createNotification drops times already past, so a reminder from today whose
                    // time has gone is skipped while later ones are scheduled.
                    createNotification(context, context.getString(R.string.insert_ring_title), reminderTextIn, remindIn, insertId++)
                    createNotification(context, context.getString(R.string.remove_ring_title), reminderTextOut, remindOut, removeId++)
                }
            }
        } else {
            // Alarm fired -> display notification now
            val titleName = intent.getStringExtra(titleExtra)
            // Either value is null when the intent lacks that extra.
            val message = intent.getStringExtra(messageExtra)

            val activityIntent = Intent(context, OverViewActivity::class.java)
            // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TASK
            // makes the tap open OverViewActivity on a fresh task.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with the same activity intent gives every notification the same tap
            // target.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                activityIntent,
                PendingIntent.FLAG_IMMUTABLE,
            )

            val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, channelID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(titleName)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)

            val notificationManager = NotificationManagerCompat.from(context)
            // POST_NOTIFICATIONS is a runtime permission only from API 33 on, so below that the
            // notification is posted unchecked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Notification permission missing -> show nothing
                    return
                }
            }
            notificationManager.notify(insertRingNotificationID, mBuilder.build())
        }
    }

    /**
     * Schedules one exact alarm that redelivers title and message to this receiver at
     * notificationTime, read as local time in the system zone.
     */
    private fun createNotification(
        context: Context,
        title: String,
        message: String,
        notificationTime: LocalDateTime,
        id: Int,
    ) {
        // A time already past gets no alarm, which would fire at once.
        if (!notificationTime.isAfter(LocalDateTime.now())) return
        // Build Intent
        val intent = Intent(context, MyRingNotificationReceiver::class.java)
        intent.putExtra(titleExtra, title)
        intent.putExtra(messageExtra, message)

        // Using the id as request code keeps one PendingIntent per reminder. A repeat boot with
        // the same id updates its extras through FLAG_UPDATE_CURRENT and replaces the earlier
        // alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Fires even in Doze.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            ZonedDateTime.of(notificationTime, ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli(),
            pendingIntent,
        )
    }
}
