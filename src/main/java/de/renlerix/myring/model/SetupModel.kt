/*
 * Collects the answers of the first-run setup in one SettingsObject plus a chosen ring insert
 * date, then stores them. finishSetup puts the reminder texts into the settings, then calls
 * saveSettings. saveSettings fills the fixed fields, adds the settings row through the settings
 * DAO, turns the date into local midnight and passes both to BaseModel to create the first ring
 * data. Any exception is recorded with Crashlytics and handed to the callback; otherwise the
 * callback gets null. The companion extends SingletonHolder with the constructor as factory.
 */
package de.renlerix.myring.model

import android.content.Context
import android.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.SingletonHolder
import de.renlerix.myring.helper.Utils
import java.time.Instant
import java.time.ZoneId

class SetupModel(val context: Context) {
    private val baseModel = BaseModel(context)
    /**
     * Held as epoch milliseconds, since saveSettings reads it with Instant.ofEpochMilli.
     */
    internal var ringInsertDate = Utils.getDateWithoutTime()
    internal val settingsObject = SettingsObject()
    /**
     * Read once when the model is built and not refreshed afterwards.
     */
    internal val premiumState: Boolean = InAppHandler.getInstance(context).isPremium()

    internal fun saveSettings(callback: (Exception?) -> Unit) {
        try {
            val database = AppDatabase.getInstance(context)
            val settingsDao = database.settingsDao()

            // These three fields are set on every save and overwrite anything a setup screen put
            // there.
            settingsObject.jobId = 0
            settingsObject.insertColor = Color.parseColor("#008000")
            settingsObject.removeColor = Color.parseColor("#ffa500")

            settingsDao.add(settingsObject)

            // The system zone plus atStartOfDay gives local midnight of that day, whatever time of
            // day the milliseconds carried.
            val ringInsertDate = Instant.ofEpochMilli(this.ringInsertDate)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .atStartOfDay()

            baseModel.createNewRingData(ringInsertDate, settingsObject)

            callback(null)
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
            callback(error)
        }
    }

    /**
     * Finishes the premium setup: stores the reminder texts (an empty text keeps the default
     * message) and saves as the free setup does, handing the result to resultHandler.
     */
    internal fun finishSetup(reminderTitle: String, reminderMessage: String, resultHandler: (Exception?) -> Unit) {
        settingsObject.reminderInsertMessage = reminderTitle.ifEmpty { null }
        settingsObject.reminderRemoveMessage = reminderMessage.ifEmpty { null }
        saveSettings(resultHandler)
    }

    fun getMaxDays(): Int {
        // For example, ringTime 21 and ringPause 7 give 27.
        return settingsObject.ringTime + settingsObject.ringPause - 1
    }

    companion object : SingletonHolder<SetupModel, Context>(::SetupModel)
}
