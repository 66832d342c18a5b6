/*
 * Checks reminder alarms and the notifications they post. Seeding and launching set alarms in
 * AlarmManager. TestApp.alarms lists them, and fireNextAlarm sends the earliest alarm's
 * PendingIntent as the system would at its time. Posting depends on POST_NOTIFICATIONS, which each
 * test grants or denies on the application shadow before firing. Boot broadcasts are sent to the
 * app's own package to check that the alarms are set again.
 */
package de.renlerix.myring

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SettingsModel
import de.renlerix.myring.model.enums.SettingsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private fun text(id: Int) = context.getString(id)
    private val today = LocalDate.now().atStartOfDay()
    private fun notifications() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun fireNextAlarm() {
        // minBy throws if no alarm is set.
        val next = TestApp.alarms().minBy { it.triggerAtTime }
        next.operation!!.send()
        TestApp.settle()
    }

    @Test
    fun aFiredReminderPostsTheNotification() {
        TestApp.seed(5)
        TestApp.launch()
        val times = TestApp.alarms().map { it.triggerAtTime }.sorted()
        // With the insert five days back and reminders at 9:00, the first alarm is the remove day
        // (21 - 5 = 16). The second is the next insert seven days later (23).
        assertEquals(Utils.toLong(today.plusDays(16).withHour(9)), times.first())
        assertEquals(Utils.toLong(today.plusDays(23).withHour(9)), times[1])

        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fireNextAlarm()
        val notification = notifications().single()
        assertEquals("channel18745", notification.channelId)
        assertEquals(text(R.string.remove_ring_title), notification.extras.getString("android.title"))
        assertEquals(text(R.string.default_notification_remove_message), notification.extras.getString("android.text"))
        // savedIntent is the intent inside the PendingIntent, so tapping the notification opens
        // the overview.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OverViewActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun withoutThePermissionNoNotificationIsPosted() {
        TestApp.seed(5)
        TestApp.launch()
        shadowOf(context as android.app.Application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fireNextAlarm()
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun noReminderIsSetForATimeAlreadyPast() {
        // seed(0) with hour 0 puts today's insert reminder at midnight, already past.
        TestApp.seed(0, SettingsObject().apply { reminderTimeInsertHour = 0 })
        val activity = TestApp.launch().get()
        // Every alarm left must lie strictly in the future.
        fun nonePast() = assertTrue(TestApp.alarms().none { it.triggerAtTime <= System.currentTimeMillis() })
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        TestApp.settle()
        nonePast()
        // Moving the insert reminder to 0:05 still skips today. It sets the next insert, 28 days
        // on, at 00:05.
        SettingsModel(activity).setNewReminderTime(0, 5, SettingsType.REMINDERTIMEIN)
        nonePast()
        assertTrue(TestApp.alarms().any { it.triggerAtTime == Utils.toLong(today.plusDays(28).withMinute(5)) })
    }

    @Test
    fun remindersAreSetAgainAfterBoot() {
        TestApp.seed(5)
        // Clears every alarm, so only the boot receiver can set them again.
        context.getSystemService(AlarmManager::class.java).cancelAll()
        assertTrue(TestApp.alarms().isEmpty())
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        TestApp.settle()
        val times = TestApp.alarms().map { it.triggerAtTime }
        assertTrue(times.contains(Utils.toLong(today.plusDays(23).withHour(9))))
        // Day 23 is the second insert, and 23 + 21 is its remove day, both at 9:00.
        assertTrue(times.contains(Utils.toLong(today.plusDays(23 + 21).withHour(9))))
    }
}
