/*
 * Keeps ring-cycle records in the app database in step with exact reminder alarms. A start date
 * and the settings produce 25 stored cycles, each with an insert alarm and a remove alarm; stored
 * future cycles can also be rescheduled after settings change. Insert alarms use request codes
 * counting up from 1000 and remove alarms from 2000, one per cycle. Before Android 14, cancelling
 * depends on exactly those codes. Every path that reschedules or deletes cancels first, so stale
 * alarms do not survive.
 */
package de.renlerix.myring.model

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.renlerix.myring.R
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.notifications.MyRingNotificationReceiver
import de.renlerix.myring.notifications.messageExtra
import de.renlerix.myring.notifications.titleExtra

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/*
 *
 * Database functions for handling data
 */
open class BaseModel(context: Context) {
    val context: Context = context
    /**
     * Shared database instance obtained through the app database's getInstance, used by all the
     * queries here.
     */
    internal val database = AppDatabase.getInstance(context)

    // Hilfsmethode zum Erstellen von Notifications
    private fun createNotification(title: String, message: String, datum: LocalDateTime, alarmId: Int) {
        // A time already past gets no alarm, which would fire at once.
        if (!datum.isAfter(LocalDateTime.now())) return
        // The title and message ride as extras to the broadcast receiver, which reads them when
        // the alarm fires.
        val newNotificationIntent = Intent(context, MyRingNotificationReceiver::class.java).apply {
            putExtra(titleExtra, title)
            putExtra(messageExtra, message)
        }
        // The request code alone tells alarms of the same receiver apart; FLAG_UPDATE_CURRENT
        // replaces the extras of an existing pending intent with that code instead of keeping the
        // old ones.
        val pending = PendingIntent.getBroadcast(context, alarmId, newNotificationIntent, FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT)

        // Alarm da, damit es auch funktioniert, wenn Display im Standby
        // Neuen Alarm erstellen auf dem festgelegten Datum
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The local time is converted to epoch millis in the system zone. RTC_WAKEUP with
        // AllowWhileIdle fires even in Doze.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, ZonedDateTime.of(datum, ZoneId.systemDefault()).toInstant().toEpochMilli(), pending)

    }

    /**
     * The first settings row is treated as the settings; an empty table gives null.
     */
    internal fun getSettings(): SettingsObject? {
        return database.settingsDao().getAll().firstOrNull()
    }

    // Notifications für alle zukünftigen Zyklen neu erstellen, z.B. nach Änderung von Uhrzeiten
    internal fun createNewNotifications(settingsObject: SettingsObject) {
        val ringdatenDao = database.ringDao()

        // The query starts from local midnight today, so a cycle dated today is included even if
        // its reminder time has already passed; createNotification skips such past times.
        val futureRingdatenList = ringdatenDao.getFutureRingData(LocalDate.now().atStartOfDay())
        if (futureRingdatenList.isNotEmpty()) {
            //Alarme
            cancelAllAlarms()

            // Numbering restarts at 1000 and 2000 on every call, so the n-th future cycle reuses
            // the same codes a previous scheduling run gave its n-th cycle.
            var idLetzterRing = 1000
            var idLetzterRemove = 2000

            // Uhrzeiten
            var uhrzeitRinging = LocalTime.of(settingsObject.reminderTimeInsertHour, settingsObject.reminderTimeInsertMinute)
            val uhrzeitRemove = LocalTime.of(settingsObject.reminderTimeRemoveHour, settingsObject.reminderTimeRemoveMinute)
            var titel: String
            val textRinging = settingsObject.reminderInsertMessage ?: context.getString(R.string.default_notification_insert_message)
            val textRemove = settingsObject.reminderRemoveMessage ?: context.getString(R.string.default_notification_remove_message)
            var datumRinging: LocalDateTime
            var datumRemove: LocalDateTime

            for (ringObject in futureRingdatenList) {
                // Only the date part of each stored value is used; the time of day always comes
                // from the current settings.
                datumRinging = LocalDateTime.of(ringObject.insertDate.toLocalDate(), uhrzeitRinging)
                datumRemove = LocalDateTime.of(ringObject.removeDate.toLocalDate(), uhrzeitRemove)

                // Neue Notifications erstellen
                titel = context.getString(R.string.insert_ring_title)
                createNotification(titel, textRinging, datumRinging, idLetzterRing)

                titel = context.getString(R.string.remove_ring_title)
                createNotification(titel, textRemove, datumRemove, idLetzterRemove)

                // Both counters advance once per cycle, so the insert and remove codes of a cycle
                // always differ by exactly 1000.
                idLetzterRing++
                idLetzterRemove++
            }
        }
    }

    internal fun cancelAllAlarms() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 34 AlarmManager.cancelAll removes every alarm of the app in one call; older
        // versions must rebuild each pending intent to cancel it.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        {alarmManager.cancelAll()}
        else{
        // Without a settings row the older-version branch cancels nothing.
        val settings = getSettings()
        var neuerAlarmIntent: Intent
        var pending: PendingIntent?

        // cancel alarms
        if (settings!=null) {
            // These loops cover codes 1000 to 1025 and 2000 to 2025, which include the 25 codes
            // per kind that createNewRingData hands out; a matching pending intent needs the same
            // request code and receiver class, while extras are not part of the match.
            for (i in 1000..1025 ) {
                neuerAlarmIntent = Intent(context, MyRingNotificationReceiver::class.java).apply {
                    putExtra(
                        titleExtra,
                        context.getString(R.string.insert_ring_title)
                    )
                    putExtra(
                        messageExtra,
                        settings.reminderInsertMessage
                            ?: (context.getString(R.string.default_notification_insert_message))
                    )
                }
                pending = PendingIntent.getBroadcast(
                    context,
                    i,
                    neuerAlarmIntent,
                    FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
                )

                alarmManager.cancel(pending)
            }
            for (i in 2000..2025) {
                neuerAlarmIntent = Intent(context, MyRingNotificationReceiver::class.java).apply {
                    putExtra(
                        titleExtra,
                        context.getString(R.string.remove_ring_title)
                    )
                    putExtra(
                        messageExtra,
                        settings.reminderRemoveMessage
                            ?: (context.getString(R.string.default_notification_insert_message))
                    )
                }

                pending = PendingIntent.getBroadcast(
                    context,
                    i,
                    neuerAlarmIntent,
                    FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
                )

                alarmManager.cancel(pending)

            }
        }
        }

    }

    internal fun getFutureRingDataList(
        fromDate: LocalDateTime
    ): List<RingObject>? {
        val futureRingdatenList =
            database.ringDao().getFutureRingData(fromDate)
        // An empty result is returned as null, so callers test for null rather than for an empty
        // list.
        return if (futureRingdatenList.isEmpty()) {
            null
        } else {
            futureRingdatenList
        }
    }

    internal fun deleteRingData(ringDataList: List<RingObject>): Boolean {
        return try {
            // Records are deleted first and all alarms cancelled afterwards; nothing is
            // rescheduled here, so the remaining cycles have no alarms until
            // createNewNotifications or createNewRingData runs.
            database.ringDao().delete(ringDataList)
            cancelAllAlarms()
            true
        } catch (e: java.lang.Exception) {
            // Any exception from the delete or the cancel is reported to Crashlytics and turned
            // into a false result instead of propagating.
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    internal fun createNewRingData(
        fromDate: LocalDateTime,
        ringSettingsObject: SettingsObject
    ) {
        // Alarms are cleared before scheduling so that codes reused below do not leave alarms from
        // an earlier plan behind.
        cancelAllAlarms()

        // DAO
        val ringDataDao =
            database.ringDao()

        // Settings für Zyklustage, Pause, Zyklen pro Pause
        val zyklusTage = ringSettingsObject.ringTime
        val pausTage = ringSettingsObject.ringPause
        val zyklusProPause = ringSettingsObject.pauseAfterCyclesCount

        // aktuelles Datum und erstes Ring-Einsetzen und -Herausnehmen
        val aktuellesDatum = LocalDate.now()
        // The first cycle starts on the given date: with ringTime 21 and ringPause 7 from day D,
        // removal is D+21 and the next insert after the pause is D+28.
        var ringingDate = fromDate.toLocalDate()
        var removeDate = ringingDate.plusDays(zyklusTage.toLong())
        var newRingingDate = removeDate.plusDays(pausTage.toLong())

        // Uhrzeiten
        var uhrzeitRinging = LocalTime.of(ringSettingsObject.reminderTimeInsertHour, ringSettingsObject.reminderTimeInsertMinute)
        val uhrzeitRemove = LocalTime.of(ringSettingsObject.reminderTimeRemoveHour, ringSettingsObject.reminderTimeRemoveMinute)
        var titel: String
        val textRinging = ringSettingsObject.reminderInsertMessage ?: context.getString(R.string.default_notification_insert_message)
        val textRemove = ringSettingsObject.reminderRemoveMessage ?: context.getString(R.string.default_notification_remove_message)
        var datumRinging: LocalDateTime
        var datumRemove: LocalDateTime

        // IDs der Alarme
        var idLetzterRing = 1000
        var idLetzterRemove = 2000

        // 25 Zyklen durchrechnen
        for (i in 1..25) {
            // Exactly 25 cycles are written per call, so insert codes run 1000 to 1024 and remove
            // codes 2000 to 2024.
            val neuerRingdaten =
                RingObject()

            // Datum werden auf 0Uhr festgelegt und Uhrzeit danach mit enthalten im Kalender
            neuerRingdaten.insertDate = ringingDate.atStartOfDay()
            neuerRingdaten.removeDate = removeDate.atStartOfDay()
            neuerRingdaten.newInsertDate = newRingingDate.atStartOfDay()
            // Cycle numbers count from 1, which the modulo check below depends on.
            neuerRingdaten.zyklusCount = i
            neuerRingdaten.cycleIsCustomized = false


            // Kontrolle, ob Zyklus in der Zukunft ist
            if (ringingDate.isBefore(aktuellesDatum)||ringingDate.isEqual(aktuellesDatum)) {
                // An insert dated today or earlier is marked as already done.
                neuerRingdaten.isRingInsert = true
            }
            // Removal is marked as done only when its date is strictly before today, so a removal
            // due today still counts as open.
            if (removeDate.isBefore(aktuellesDatum)) {
                neuerRingdaten.isRingRemoved = true
            }
            // Wenn Pause (z.B. bei 1-er Pause), dann Beginn neuen Ringens sofort wieder auf RemoveDate setzen
            if (zyklusProPause > 1) {
                // Only every pauseAfterCyclesCount-th cycle keeps its pause: with a count of 3,
                // cycles 1 and 2 restart on their remove date and cycle 3 waits ringPause days. A
                // count of 0 or 1 skips this block, so every cycle keeps its pause and i % 0 is
                // never evaluated.
                if (i % zyklusProPause != 0) {
                    neuerRingdaten.newInsertDate = neuerRingdaten.removeDate
                }
            }

            // Ring-Daten in DB speichern
            ringDataDao.addRingData(neuerRingdaten)

            // The alarm times join each cycle date with the configured clock times; past times are
            // skipped inside createNotification.
            datumRinging = LocalDateTime.of(ringingDate, uhrzeitRinging)
            datumRemove = LocalDateTime.of(removeDate, uhrzeitRemove)

            // Neue Notifications erstellen; createNotification übergeht vergangene Zeiten
            titel = context.getString(R.string.insert_ring_title)
            createNotification(titel, textRinging, datumRinging, idLetzterRing)
            titel = context.getString(R.string.remove_ring_title)
            createNotification(titel, textRemove, datumRemove, idLetzterRemove)
            idLetzterRing++
            idLetzterRemove++

            // Nächster Zyklusbeginn am gespeicherten Einsetzdatum: nach der Pause, oder ohne Pause
            // direkt am Herausnehmdatum
            ringingDate = neuerRingdaten.newInsertDate.toLocalDate()
            // The next cycle starts at the stored next-insert date, which is the remove date when
            // the pause was dropped above; its remove and next-insert dates are then recomputed
            // from the same settings.
            removeDate = ringingDate.plusDays(zyklusTage.toLong())
            newRingingDate = removeDate.plusDays(pausTage.toLong())
        }
    }

    internal fun areCustomizeCyclesInFuture(date: LocalDateTime): Boolean {
        val futureRingdatenList = database.ringDao().getCustomizedCyclesFrom(date)
        // A null and an empty result both count as no customised cycles.
        return if (futureRingdatenList != null) {
            futureRingdatenList.isNotEmpty()
        } else {
            false
        }
    }

}
