/*
 * Room entity for one settings row: reminder times, cycle values, messages, colours and ring
 * counts. The initial values apply only to objects built in code, and rows loaded from the table
 * take their stored values.
 */
package de.renlerix.myring.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
class SettingsObject {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    @ColumnInfo(name = "ringTime")
    var ringTime = 21
    @ColumnInfo(name = "ringPause")
    var ringPause = 7
    @ColumnInfo(name = "reminderHour")
    var reminderHour = 9
    @ColumnInfo(name = "reminderMinute")
    var reminderMinute = 0
    @ColumnInfo(name = "reminderTimeInsertHour")
    var reminderTimeInsertHour = 9
    @ColumnInfo(name = "reminderTimeInsertMinute")
    var reminderTimeInsertMinute = 0
    @ColumnInfo(name = "reminderTimeRemoveHour")
    var reminderTimeRemoveHour = 9
    @ColumnInfo(name = "reminderTimeRemoveMinute")
    var reminderTimeRemoveMinute = 0
    /**
     * The property name differs from its column, pauseAfterCycles, which MIGRATION_5_6 created.
     */
    @ColumnInfo(name = "pauseAfterCycles")
    var pauseAfterCyclesCount = 1
    @ColumnInfo(name = "savePastCycles")
    var savePastCycles = 3
    @ColumnInfo(name = "reminderInsertMessage")
    var reminderInsertMessage: String? = null
    @ColumnInfo(name = "reminderRemoveMessage")
    var reminderRemoveMessage: String? = null
    @ColumnInfo(name = "insertColor")
    var insertColor: Int? = null
    @ColumnInfo(name = "removeColor")
    var removeColor: Int? = null
    /**
     * The nullable fields map to columns added without NOT NULL, so migrated rows can hold NULL
     * even where the Kotlin default is a number, as with remainingRings.
     */
    @ColumnInfo(name = "jobId")
    var jobId: Int? = null
    /**
     * Stored as INTEGER 0 or 1.
     */
    @ColumnInfo(name = "ringReminderIsActive")
    var ringReminderIsActive = true
    @ColumnInfo(name = "remainingRings")
    var remainingRings: Int? = 3
    @ColumnInfo(name = "reminderRingCount")
    var reminderRingCount:Int? = 1
}
