/*
 * Room DAO for ringData rows, queried by exact timestamp, by a calendar-day range or relative to a
 * moment, with insert, update and delete by primary key. Booleans are stored as 0 or 1, hence the
 * = 1 tests.
 */
package de.renlerix.myring.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDateTime

@Dao
interface RingDao {

    /**
     * Finds the latest ring-insert row at or before the given moment. With inserts on days 1, 22
     * and 43, asking for day 30 returns the day 22 row, and asking for day 22 itself also matches
     * it.
     */
    @Query("SELECT * FROM ringData WHERE isRingInsert = 1 " +
            "AND insertDate = (SELECT max(insertDate) FROM ringData " +
            "WHERE :lastInsertDate >= insertDate AND isRingInsert = 1)")
    fun getPreviousRingData(lastInsertDate: LocalDateTime): RingObject?

    @Query("SELECT * FROM ringData WHERE isRingInsert = 1 " +
            "AND :date  = insertDate")
    /**
     * Matches only an insertDate equal to the millisecond.
     */
    fun getRingData(date: LocalDateTime): RingObject?

    @Query("SELECT * FROM ringData")
    fun getAll(): List<RingObject>

    // Dates are stored as epoch milliseconds; compare by calendar day in local time
    @Query("SELECT * FROM ringData WHERE date(insertDate / 1000, 'unixepoch', 'localtime') " +
            "BETWEEN date(:startDate / 1000, 'unixepoch', 'localtime') " +
            "AND date(:endDate / 1000, 'unixepoch', 'localtime') ORDER BY insertDate ASC")
    /**
     * Both ends are inclusive whole days, so the time of day in the arguments is ignored.
     */
    fun getForDate(startDate: LocalDateTime, endDate: LocalDateTime): List<RingObject>

    /**
     * The >= test includes a row at exactly date, while getFutureRingData uses > and leaves out a
     * row at now.
     */
    @Query("SELECT * FROM ringData WHERE cycleIsCustomized = 1 AND insertDate >= :date ORDER BY insertDate ASC")
    fun getCustomizedCyclesFrom(date: LocalDateTime): List<RingObject>

    @Query("SELECT * FROM ringData WHERE isRingInsert = 1 AND insertDate > :now ORDER BY insertDate ASC")
    fun getFutureRingData(now: LocalDateTime): List<RingObject>

    @Insert
    fun addRingData(ringObject: RingObject)

    @Delete
    fun delete(ringDataList: List<RingObject>)

    @Delete
    fun delete(ringObject: RingObject)

    @Update
    fun update(ringObject: RingObject)

}
