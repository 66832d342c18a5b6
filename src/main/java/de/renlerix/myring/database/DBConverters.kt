/*
 * Converts LocalDateTime to epoch milliseconds and back using the device's default time zone,
 * which is how Room stores every date column.
 */
package de.renlerix.myring.database

import androidx.room.TypeConverter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone

object DBConverters {
    class LocalDateTimeConverters {
        @TypeConverter
        fun fromTimestamp(value: Long): LocalDateTime {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(value), TimeZone.getDefault().toZoneId())
        }

        @TypeConverter
        fun dateToTimestamp(localDateTime: LocalDateTime): Long {
            // A time in a daylight-saving gap is shifted forward and an overlapping time takes the
            // earlier offset; if the device zone changes, values read back shift too.
            return ZonedDateTime.of(localDateTime, ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
    }
}
