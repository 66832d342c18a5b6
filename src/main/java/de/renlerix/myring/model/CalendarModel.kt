/*
 * Reads ring rows from the database and rebuilds the planned cycles when a user edits the current
 * one. All three edit methods take the same path. They fetch the rows that getFutureRingDataList
 * returns for the current row's newInsertDate and hand them to deleteRingData. Only if that
 * returns true do they move dates on the current row, update it and call createNewRingData from
 * the new start. A null list or a false result reports false and leaves the current row unchanged.
 */
package de.renlerix.myring.model

import android.content.Context
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import java.time.LocalDateTime

/**
 * The callbacks report true once the cycles are planned anew, and false when nothing was changed.
 */
@Suppress("MemberVisibilityCanBePrivate")
class CalendarModel(context: Context) : BaseModel(context) {

    fun getRingData(forDate: LocalDateTime): RingObject? {
        return database.ringDao().getRingData(forDate)
    }

    /**
     * toMutableList builds a new list, so callers can edit the result without touching what the
     * DAO returned.
     */
    fun getRingDataForDateRange(start: LocalDateTime, end: LocalDateTime): MutableList<RingObject> {
        return database.ringDao().getForDate(start, end).toMutableList()
    }

    fun shortenBreak(currentRingData: RingObject, shortenTime: Int, settings: SettingsObject?, callBack: (result: Boolean) -> Unit) {
        // When settings is null, takeIf yields null and the elvis branch reports false before
        // deleteRingData is called, so nothing is removed without settings to plan with.
        getFutureRingDataList(currentRingData.newInsertDate)?.takeIf { settings != null }?.let { futureRings ->
            if (deleteRingData(futureRings)) {
                settings?.let {
                    // The next insert is counted from the removal day, not the old insert day;
                    // with shortenTime 3 it lands three days after removeDate.
                    val newInsertDate = currentRingData.removeDate.plusDays(shortenTime.toLong())
                    currentRingData.newInsertDate = newInsertDate
                    currentRingData.cycleIsCustomized = true
                    database.ringDao().update(currentRingData)
                    createNewRingData(newInsertDate, settings)
                    callBack.invoke(true)
                }
            } else callBack.invoke(false)
        } ?: callBack.invoke(false)
    }

    fun skipPause(currentRingData: RingObject, settings: SettingsObject, callBack: (result: Boolean) -> Unit) {
        getFutureRingDataList(currentRingData.newInsertDate)?.let { futureRings ->
            if (deleteRingData(futureRings)) {
                // The next insert is set to the removal day itself, so no break days lie between
                // the two cycles.
                val insertNow = currentRingData.removeDate
                currentRingData.newInsertDate = insertNow
                currentRingData.cycleIsCustomized = true
                database.ringDao().update(currentRingData)
                createNewRingData(insertNow, settings)
                callBack.invoke(true)
            } else callBack.invoke(false)
        } ?: callBack.invoke(false)
    }

    fun insertNewRing(newRingDate: LocalDateTime, currentRingData: RingObject, settings: SettingsObject, callBack: (result: Boolean) -> Unit) {
        getFutureRingDataList(currentRingData.newInsertDate)?.let { futureRings ->
            if (deleteRingData(futureRings)) {
                // A date before removeDate ends the current cycle early by moving removeDate back
                // as well. Any later date only moves the next insert and keeps the removal day.
                if (newRingDate.isBefore(currentRingData.removeDate)) {
                    currentRingData.removeDate = newRingDate
                    currentRingData.newInsertDate = newRingDate
                } else {
                    currentRingData.newInsertDate = newRingDate
                }

                // Unlike the other two edits, cycleIsCustomized is left as it was here.
                database.ringDao().update(currentRingData)
                createNewRingData(newRingDate, settings)
                callBack.invoke(true)
            } else callBack.invoke(false)
        } ?: callBack.invoke(false)
    }
}
