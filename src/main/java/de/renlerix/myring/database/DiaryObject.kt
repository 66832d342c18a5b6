package de.renlerix.myring.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * One diary entry per day: emotion, period strength, note and sex, with the cycle it belongs to.
 */
@Entity(tableName = "diaries")
class DiaryObject {
    /**
     * With id 0, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    /**
     * The day of the entry, at the start of the day, so an entry saved without a date is found
     * again by today's date.
     */
    @ColumnInfo(name = "datum")
    var date: LocalDateTime = LocalDate.now().atStartOfDay()
    @ColumnInfo(name = "emotionState")
    var emotionState: Int? = null
    @ColumnInfo(name = "diaryNote")
    var note: String? = null
    @ColumnInfo(name = "strength")
    var strength: Int? = null
    @ColumnInfo(name = "sex")
    var sex: Boolean = false
    @ColumnInfo(name = "zyklus")
    var zyklus: String? = null
    @ColumnInfo(name = "zyklusCount")
    var zyklusCount = 0
}
