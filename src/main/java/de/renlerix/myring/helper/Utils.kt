package de.renlerix.myring.helper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import de.renlerix.myring.model.enums.InAppType
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Date conversions and formatting shared by the screens, in the device's time zone and locale.
 * Dates as Long are epoch milliseconds.
 */
object Utils {

    fun getDateTimeOfNow(): Long = System.currentTimeMillis()

    /**
     * The end of a subscription bought now: one month or one year ahead.
     */
    fun getExpiredDate(inAppType: InAppType): Long {
        val now = LocalDateTime.now()
        val expire = if (inAppType == InAppType.YEAR) now.plusYears(1) else now.plusMonths(1)
        return toLong(expire)
    }

    /** Today at 00:00. */
    fun getDateWithoutTime(): Long = toLong(LocalDate.now().atStartOfDay())

    /** The given day at 00:00; month runs from 1 to 12. */
    fun getDateWithoutTime(year: Int, month: Int, day: Int): Long =
        toLong(LocalDate.of(year, month, day).atStartOfDay())

    fun getDateAsString(date: Long): String = toDateString(toLocalDateTime(date), FormatStyle.MEDIUM)

    fun getDateAsString(date: LocalDateTime): String = toDateString(date, FormatStyle.MEDIUM)

    fun getDateAsLongString(date: Long): String = toDateString(toLocalDateTime(date), FormatStyle.FULL)

    /** The "from - to" label of a cycle. */
    fun getZyklusFromTo(from: LocalDateTime, to: LocalDateTime): String? =
        "${toDateString(from, FormatStyle.MEDIUM)} - ${toDateString(to, FormatStyle.MEDIUM)}"

    fun toDateString(date: LocalDateTime, formatStyle: FormatStyle): String =
        date.format(DateTimeFormatter.ofLocalizedDate(formatStyle))

    /** Reports that a screen was shown. */
    fun logContentEvent(context: Context, contentName: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentName)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun toLong(date: LocalDateTime): Long = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    fun toLocalDateTime(date: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault())

    /**
     * The days the month view shows around the month of the given date: from a week before its
     * first day to two weeks after its last, under the keys "from" and "to".
     */
    fun getCalendarSearchRange(date: LocalDateTime): Map<String, LocalDateTime> {
        val firstOfMonth = date.toLocalDate().withDayOfMonth(1).atStartOfDay()
        return mapOf(
            "from" to firstOfMonth.minusDays(7),
            "to" to firstOfMonth.plusMonths(1).plusDays(14)
        )
    }

    /** "HH:mm" on a 24-hour clock, else "h:mm AM/PM". */
    fun getTimeFormatted(hour: Int, minute: Int, is24h: Boolean): String {
        val time = java.time.LocalTime.of(hour, minute)
        return time.format(DateTimeFormatter.ofPattern(if (is24h) "HH:mm" else "h:mm a"))
    }
}
