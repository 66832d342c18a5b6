/*
 * Holds string keys, identifiers and numbers as compile-time constants, so that other code can
 * share one value for each name instead of repeating literals.
 */
package de.renlerix.myring.helper

object Constants {
    const val REASON_NOTIFICATION = "reason"
    const val REQUEST_INVITE = 65
    const val FIRST_RING_IDENTIFIER = "FirstRing"
    const val LAST_RING_IDENTIFIER= "LastRing"
    const val RING_IDENTIFIER= "Ring"
    const val PERIOD_IDENTIFIER= "Period"
    const val REPLACE_RING_IDENTIFIER = "ReplaceRing"
    const val SexEventName = "add_sex"
    const val EmotionStateEventName = "add_emotion"
    const val NoteEventName = "add_note"
    const val PeriodStateEventName = "add_period"
    const val RINGDAYS = "ring_days"
    const val RINGPAUSE = "ring_pause"
    const val RINGCOUNT = "ring_count"
    const val REMRINGCOUNT = "reminder_ring_count"
    const val NOTIFICATIONWORKER_IDENTIFIER= "notificationWorker"

    const val TABBARVISIBLE_KEY = "VisibilityState"
    const val TABBARVISIBILTYSHAREDPREFERENCE_KEY = "TabBarVisible"

    /**
     * The two color dialog ids are distinct, 1 and 2, so each dialog can be told apart by its id.
     */
    const val INSERTCOLORDIALOGID=1
    const val REMOVECOLORDIALOGID=2
    const val TIMESTAMP_NOTIFICATION="timestamp"
    const val REMOVETYPE = "remove"
    const val INSERTTYPE = "insert"
    const val INSERTDATE = "insert_date"
    const val REMOVEDATE = "remove_date"
    const val INSERTCOLOR_KEY = "insertColor"
    const val REMOVECOLOR_KEY = "removeColor"
    const val CALENDARSHAREDPREFERENCEKEY = "CalendarColorPicker"

    //FOR TIME PICKER
    const val HOUR_KEY = "hour"
    const val MINUTE_KEY = "min"

    /**
     * 0 is the same integer as Context.MODE_PRIVATE.
     */
    const val SHAREDPREF_MODE_PRIVAT = 0
    /**
     * Typed Long so that multiplying by a day count stays exact: 30 days gives 2,592,000,000 ms,
     * which is above Int's maximum of 2,147,483,647.
     */
    const val ONEDAYASLONG = 86400000L // = 24 * 60 * 60 * 1000
}
