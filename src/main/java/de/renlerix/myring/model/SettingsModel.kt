/*
 * Keeps the app's settings row and, after a change, plans the ring rows or notifications anew
 * through the BaseModel steps. Each setter reads the first row from getAll, so an empty table
 * makes first() throw. It changes fields and updates the row before any replanning. Cycle setters
 * pass the rows from getFutureRingDataList to deleteRingData and then call createNewRingData.
 * Reminder setters reset jobId and call createNewNotifications. Most methods run on the caller's
 * thread; updateRingColor, update and updateRingCount use doAsync.
 */
package de.renlerix.myring.model

import android.content.Context
import android.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.renlerix.myring.Interfaces.SettingsModelContract
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.enums.SettingsType
import java.time.LocalDateTime
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SettingsModel(private val myActivity: OverViewActivity) : BaseModel(myActivity) {
    var listener: SettingsModelContract? = null

    private val db = AppDatabase.getInstance(myActivity)

    /**
     * Writes the settings row from the setup values (the reminder time is read by "hour" and
     * "min") and plans the cycles from the insert date. The callback gets the exception, or null.
     */
    fun saveSettings(
        context: Context,
        insertDate: Long,
        ringDays: Int,
        ringPause: Int,
        reminderTime: Map<out String?, Int?>,
        ringCount: Int?,
        reminderRingCount: Int?,
        insertMessage: String? = null,
        removeMessage: String? = null,
        insertColor: Int = Color.parseColor("#008000"),
        removeColor: Int = Color.parseColor("#ffa500"),
        callback: (Exception?) -> Unit
    ) {
        try {
            // A new row is added, not merged into an existing one; jobId starts at 0.
            val settings = SettingsObject()
            settings.ringTime = ringDays
            settings.ringPause = ringPause
            // One hour and minute serve as both the insert and the remove reminder time; a missing
            // key leaves that field at its default.
            reminderTime[Constants.HOUR_KEY]?.let { settings.reminderTimeInsertHour = it; settings.reminderTimeRemoveHour = it }
            reminderTime[Constants.MINUTE_KEY]?.let { settings.reminderTimeInsertMinute = it; settings.reminderTimeRemoveMinute = it }
            // Reminders follow ringCount: with 3 the reminder is active and 3 rings remain, with
            // null it is off and remainingRings is null.
            settings.ringReminderIsActive = ringCount != null
            settings.remainingRings = ringCount
            settings.reminderRingCount = reminderRingCount
            settings.reminderInsertMessage = insertMessage
            settings.reminderRemoveMessage = removeMessage
            settings.insertColor = insertColor
            settings.removeColor = removeColor
            settings.jobId = 0
            db.settingsDao().add(settings)
            // The epoch value is cut to the start of its day, so planning begins at midnight of
            // the insert day.
            createNewRingData(Utils.toLocalDateTime(insertDate).toLocalDate().atStartOfDay(), settings)
            // An exception from createNewRingData also reaches the catch, after the settings row
            // has already been added.
            callback(null)
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
            callback(error)
        }
    }

    fun setNewRingDaysCount(newRingDaysCount: Int, insertDate: LocalDateTime) {

        val settingsDao = db.settingsDao()
        val settings = db.settingsDao().getAll().first()
        settings.ringTime = newRingDaysCount
        settingsDao.update(settings)
        // The cycles from the insert date on are planned anew, so the old ones go first.
        getFutureRingDataList(insertDate)?.let { deleteRingData(it) }
        // createNewRingData runs even when the list is null or deleteRingData fails, since its
        // result is ignored here.
        createNewRingData(insertDate, settings)
    }

    fun setNewRingPauseCount(newRingPauseDays: Int, insertDate: LocalDateTime) {

        val settingsDao = db.settingsDao()
        val settings = db.settingsDao().getAll().first()
        settings.ringPause = newRingPauseDays
        settingsDao.update(settings)

        // As with the ring days, the deletion result is ignored before the new plan is made.
        getFutureRingDataList(insertDate)?.let { deleteRingData(it) }
        createNewRingData(insertDate, settings)
    }

    fun setNewPauseAfterCyclesCount(pauseAfterCycles: Int, insertDate: LocalDateTime, callBack: (result: Boolean) -> Unit){

        val settingsDao = db.settingsDao()
        val settings = db.settingsDao().getAll().first()
        settings.pauseAfterCyclesCount = pauseAfterCycles
        settingsDao.update(settings)

        getFutureRingDataList(insertDate)?.let {
            // Here the new plan and the callback depend on deleteRingData. A false result still
            // leaves the new count saved in settings.
            if(deleteRingData(it)) {
                createNewRingData(insertDate, settings)
                callBack.invoke(true)
            } else callBack.invoke(false)
        } ?: callBack.invoke(false)
    }

    fun setNewReminderTime(hour: Int, minute: Int, settingsType: SettingsType) {
        val settingsDao = db.settingsDao()
        val settings = db.settingsDao().getAll().first()

        when (settingsType) {
            SettingsType.REMINDERTIMEIN -> {
               settings.reminderTimeInsertHour = hour
               settings.reminderTimeInsertMinute = minute
            }
            SettingsType.REMINDERTIMEOUT -> {
                settings.reminderTimeRemoveHour = hour
                settings.reminderTimeRemoveMinute = minute
            }
            else -> return
        }

        settings.jobId = 0 //reset JOBID
        settingsDao.update(settings)
        // The notifications are built from the row just saved, so they use the new times.
        createNewNotifications(settings)
    }

    fun setNewReminderMessages(insertMessage: String?, removeMessage: String?) {
        val settingsDao = db.settingsDao()
        val settings = db.settingsDao().getAll().first()
        // Null messages are stored as null, which overwrites any earlier text.
        settings.reminderInsertMessage = insertMessage
        settings.reminderRemoveMessage = removeMessage
        settingsDao.update(settings)
        createNewNotifications(settings)
    }

    fun updateRingColor(color: Int, colorType: String) {
        doAsync {
            val settingsDao = db.settingsDao()
            val settings = db.settingsDao().getAll().first()

            // Any key other than INSERTCOLOR_KEY changes the remove color.
            if (colorType == Constants.INSERTCOLOR_KEY)
                settings.insertColor = color
            else
                settings.removeColor = color

            settingsDao.update(settings)
        }
    }

    private fun resetAllRingData() {
        val ringDao = db.ringDao()
        // Rows are deleted one at a time, in the order getAll returns them.
        for (ringData in db.ringDao().getAll()) {
            ringDao.delete(ringData)
        }
    }

    fun resetAll() {
        // The alarms are cancelled first: on older versions that needs the settings row.
        cancelAllAlarms()
        resetAllRingData()
        val settingsDao = db.settingsDao()
        // Every settings row is deleted, not only the first one that the setters read.
        for (setting in settingsDao.getAll()) {
            settingsDao.delete(setting)
        }
    }

    fun update(settingsObject: SettingsObject) {
        // The write happens after this method returns.
        doAsync {
            db.settingsDao().update(settingsObject)
        }
    }

    fun updateRingCount(newRingCount: Int, callback: (remainingRings: Int) -> Unit){
        doAsync {
            val settingsDao = db.settingsDao()
            val settings = db.settingsDao().getAll().first()
            // A missing count counts as 0, so adding 5 to null gives 5 and adding 5 to 2 gives 7;
            // a negative newRingCount lowers the total.
            val remainingRings = (settings.remainingRings ?: 0) + newRingCount
            settings.remainingRings = remainingRings
            settingsDao.update(settings)

            uiThread {
                // The callback runs on the UI thread and gets the value that was just saved.
                callback.invoke(remainingRings)
            }
        }

    }

}
