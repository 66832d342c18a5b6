/*
 * Room entity for one row of ringData. Room fills fields by column name and converts the
 * LocalDateTime fields to epoch milliseconds.
 */
package de.renlerix.myring.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import java.time.LocalDateTime

@Entity(tableName = "ringData")
class RingObject : Serializable {
    /**
     * 0 lets Room assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    /**
     * The three dates default to construction time, so any left unset are saved with that moment.
     */
    @ColumnInfo(name = "insertDate")
    var insertDate: LocalDateTime = LocalDateTime.now()
    @ColumnInfo(name = "newInsertDate")
    var newInsertDate: LocalDateTime = LocalDateTime.now()
    @ColumnInfo(name = "removeDate")
    var removeDate: LocalDateTime = LocalDateTime.now()
    @ColumnInfo(name = "isRingInsert")
    var isRingInsert = false
    @ColumnInfo(name = "isRingRemoved")
    var isRingRemoved = false
    @ColumnInfo(name = "zyklusCount")
    var zyklusCount = 0
    @ColumnInfo(name = "cycleIsCustomized")
    var cycleIsCustomized = false
}
