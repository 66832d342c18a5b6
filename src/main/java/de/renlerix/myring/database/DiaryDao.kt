/*
 * Room DAO for the diaries table, covering lookups by calendar day, full listings, and insert,
 * delete and update of single entries.
 */
package de.renlerix.myring.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDateTime

@Dao
interface DiaryDao {

    // Dates are stored as epoch milliseconds; compare the calendar day in local time
    @Query("SELECT * FROM diaries WHERE date(datum / 1000, 'unixepoch', 'localtime') = " +
            "date(:datum / 1000, 'unixepoch', 'localtime')")
    /**
     * Returns null when no entry falls on that day; if several do, Room returns the first row.
     */
    fun diaryOfDay(datum: LocalDateTime): DiaryObject?

    @Query("SELECT * FROM diaries")
    fun getAll(): List<DiaryObject>

    @Query("SELECT * FROM diaries ORDER BY datum")
    fun getAllOrdered(): List<DiaryObject>

    @Insert
    fun save(diaryDao: DiaryObject)

    @Delete
    fun delete(diaryObject: DiaryObject)

    @Update
    fun update(diaryObject: DiaryObject)

    /**
     * Changes only the note column; an id with no row updates nothing.
     */
    @Query("UPDATE diaries SET diaryNote= :note WHERE id =:givenId")
    fun updateDiaryNote(givenId: Int, note: String)
}
