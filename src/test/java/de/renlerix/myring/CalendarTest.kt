/*
 * Drives the calendar screen under Robolectric and checks what it shows and what it changes in the
 * stored rings. Each test seeds rings with TestApp.seed, opens the calendar tab through
 * openCalendar, and then reads the event adapter, draws the view into a bitmap, or sends touches
 * to a day cell. Taps land on the right day only because cellCenter copies the month grid's layout
 * for the fixed 400x800 dp screen set by the Config qualifier. tap settles the looper, so dialogs
 * and database writes finish before the next click or assertion. The ring and today helpers read
 * state back, so stored dates can be compared with LocalDateTime values at midnight.
 */
package de.renlerix.myring

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.shawnlin.numberpicker.NumberPicker
import com.telerik.widget.calendar.RadCalendarView
import de.renlerix.myring.TestApp.click
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.TestApp.database
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.CalendarModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class CalendarTest {
    private fun text(id: Int) = context.getString(id)
    private val today = LocalDate.now().atStartOfDay()
    /**
     * Cycle numbers start at 1: ring(1) is the first element of getAll(), so these tests expect
     * getAll() to return rings in cycle order.
     */
    private fun ring(cycle: Int) = database().ringDao().getAll()[cycle - 1]

    private fun openCalendar(premium: Boolean = false): Pair<OverViewActivity, RadCalendarView> {
        val activity = TestApp.launch(premium).get()
        click(activity, text(R.string.title_calendar))
        return activity to activity.findViewById(R.id.calendarView)
    }

    /**
     * Events are matched by exact start time, so the day must be at start of day, as today is. The
     * titles keep the adapter's order, which the multi-event assertions compare against.
     */
    private fun eventsOn(calendar: RadCalendarView, day: LocalDateTime) =
        calendar.eventAdapter.events.filter { it.startDate == Utils.toLong(day) }.map { it.title }

    /** Where the month grid draws the day: six weeks from the Monday before the 1st, under two header rows. */
    private fun cellCenter(calendar: RadCalendarView, day: LocalDate): Pair<Float, Float> {
        // Worked example: if the 1st is a Wednesday (dayOfWeek 3), the grid starts two days
        // earlier, so the 10th has index 11, column 11 % 7 = 4 and week 1. It is drawn at x = 4.5
        // columns and y = 3.5 rows. This assumes the calendar is showing the month of day.
        val first = day.withDayOfMonth(1)
        val index = java.time.temporal.ChronoUnit.DAYS.between(first.minusDays(first.dayOfWeek.value - 1L), day)
        // Eight equal rows: the two header rows plus six weeks.
        val row = calendar.height / 8f
        return (index % 7 + 0.5f) * (calendar.width / 7) to (2 + index / 7 + 0.5f) * row
    }

    /**
     * DOWN and UP at the same point, 50 ms apart, make a tap rather than a swipe. settle lets the
     * resulting navigation or dialog appear before the caller clicks on it.
     */
    private fun tap(calendar: RadCalendarView, day: LocalDate) {
        val (x, y) = cellCenter(calendar, day)
        val time = SystemClock.uptimeMillis()
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        TestApp.settle()
    }

    @Test
    fun calendarDrawsTheDaysOfTheStoredCycles() {
        TestApp.seed(3)
        val (_, calendar) = openCalendar()
        // With three seeded days, the first insert lies three days back. The 21-day wearing time
        // ends on day 21 with LastRing, day 22 starts the period, and day 28 opens the next cycle
        // after the seven-day pause.
        val insert = today.minusDays(3)
        assertEquals(listOf("FirstRing"), eventsOn(calendar, insert))
        assertEquals(listOf("Ring"), eventsOn(calendar, insert.plusDays(1)))
        assertEquals(listOf("LastRing"), eventsOn(calendar, insert.plusDays(21)))
        assertEquals(listOf("Period"), eventsOn(calendar, insert.plusDays(22)))
        assertEquals(listOf("FirstRing"), eventsOn(calendar, insert.plusDays(28)))

        // Real pixels are rendered only because the class runs in NATIVE graphics mode.
        val bitmap = Bitmap.createBitmap(calendar.width, calendar.height, Bitmap.Config.ARGB_8888)
        calendar.draw(Canvas(bitmap))
        // The pixel checked below lies 30 px right of the cell's centre, on the centre's height.
        val (x, y) = cellCenter(calendar, today.toLocalDate())
        // Today lies inside the ring time: the renderer's calendar ring icon (a pink ring) is drawn there.
        assertEquals(android.graphics.Color.rgb(194, 24, 91), bitmap.getPixel((x + 30).toInt(), y.toInt()))
    }

    @Test
    fun cyclesWithoutAPauseAreReplacedOnTheRemoveDay() {
        // With pauseAfterCyclesCount 2, the first cycle ends without a pause. Its remove day is
        // the insert plus 21, as in the test above.
        TestApp.seed(3, SettingsObject().apply { pauseAfterCyclesCount = 2 })
        val (_, calendar) = openCalendar()
        val remove = today.minusDays(3).plusDays(21)
        // The day of the change is drawn with its first event, and the next ring starts that day.
        assertEquals(listOf("ReplaceRing", "Ring", "FirstRing"), eventsOn(calendar, remove))
        // Every event on the following day is Ring, so no Period or other event sits between the
        // two rings.
        assertTrue(eventsOn(calendar, remove.plusDays(1)).all { it == "Ring" })
    }

    @Test
    fun swipingShowsTheNextMonthWithinTheFreeLimit() {
        TestApp.seed(3)
        val (_, calendar) = openCalendar()
        // Moves from x 300 to x 20 at one height within 20 ms, a leftward swipe that pages to the
        // next month. settle lets the page change and event loading finish.
        fun swipeLeft() {
            val time = SystemClock.uptimeMillis()
            calendar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
            calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 150f, 300f, 0))
            calendar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 20f, 300f, 0))
            TestApp.settle()
        }
        swipeLeft()
        // Day 15 keeps the checked date well inside the next month.
        val nextMonth = today.plusMonths(1).withDayOfMonth(15)
        assertTrue(eventsOn(calendar, nextMonth).isNotEmpty())
        swipeLeft()
        // The reference is kept so the check below can test identity.
        val secondMonthEvents = calendar.eventAdapter.events
        // assertSame tests identity: after the third swipe, the adapter must still hold the very
        // same list object from the second month, not just equal content.
        swipeLeft()
        // Free users get no events beyond 50 days ahead: the third month keeps the second's events.
        assertSame(secondMonthEvents, calendar.eventAdapter.events)
    }

    @Test
    fun tappedDayLeadsFreeUsersToTheSubscriptionScreen() {
        TestApp.seed(3)
        val (activity, calendar) = openCalendar()
        // openCalendar defaults premium to false, so this tap is made by a free user.
        tap(calendar, today.toLocalDate())
        assertEquals(R.id.inAppFragment, TestApp.destination(activity))
    }

    @Test
    fun newRingFromTheCalendarReplansTheCycles() {
        TestApp.seed(3)
        // Premium is needed for the day dialog; the free path is the test above.
        val (activity, calendar) = openCalendar(premium = true)
        tap(calendar, today.toLocalDate())
        // The dialog for today names the first ring's planned remove date in medium format.
        assertTrue(TestApp.texts(activity).any { it.contains(Utils.toDateString(ring(1).removeDate, java.time.format.FormatStyle.MEDIUM)) })
        click(activity, text(R.string.new_ring_text))
        click(activity, text(R.string.yes_text))
        // Confirming a new ring today ends cycle 1 today and starts cycle 2 today, so the day gets
        // the same three events as a change without a pause.
        assertEquals(today, ring(1).removeDate)
        assertEquals(today, ring(2).insertDate)
        assertEquals(listOf("ReplaceRing", "Ring", "FirstRing"), eventsOn(calendar, today))
        assertTrue(TestApp.texts(activity).contains(text(R.string.RingDataChangeDone_Message)))
    }

    @Test
    fun aLaterNewRingKeepsTheRemoveDate() {
        // seed(20) puts the first ring's remove day at tomorrow (21 - 20), so tapping three days
        // ahead places the new ring inside the pause.
        TestApp.seed(20)
        val (activity, calendar) = openCalendar(premium = true)
        tap(calendar, today.plusDays(3).toLocalDate())
        click(activity, text(R.string.new_ring_text))
        click(activity, text(R.string.yes_text))
        // The remove date stays tomorrow. Only the next insert moves, from the end of the
        // seven-day pause to today + 3, so the pause is two days.
        assertEquals(today.plusDays(1), ring(1).removeDate)
        assertEquals(today.plusDays(3), ring(1).newInsertDate)
        assertEquals(today.plusDays(3), ring(2).insertDate)
    }

    @Test
    fun skipAndShortenPauseReplanTheCycles() {
        TestApp.seed(3)
        val (activity, calendar) = openCalendar(premium = true)
        tap(calendar, today.toLocalDate())
        // Skipping the pause makes the next insert fall on the remove date itself.
        click(activity, text(R.string.SkipPause_Title))
        click(activity, text(R.string.yes_text))
        assertEquals(ring(1).removeDate, ring(1).newInsertDate)
        assertEquals(ring(1).removeDate, ring(2).insertDate)

        // The second tap opens the day dialog again, now on the replanned cycles.
        tap(calendar, today.toLocalDate())
        click(activity, text(R.string.ShortenPause_Title))
        // The picker value is set directly on the dialog's view before confirming. The 3 days
        // count from the remove date, not from today.
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.dialog_number_picker).value = 3
        click(activity, text(R.string.change_text))
        assertEquals(ring(1).removeDate.plusDays(3), ring(1).newInsertDate)
        assertEquals(ring(1).removeDate.plusDays(3), ring(2).insertDate)
        assertEquals(View.VISIBLE, calendar.visibility)

        // Without settings nothing is deleted, and the caller hears so.
        val planned = database().ringDao().getAll()
        // result starts as null, so the assertion can tell a callback given false from a callback
        // never called.
        var result: Boolean? = null
        // Called on a fresh model outside the UI; the ring count compared below was read before
        // this call.
        CalendarModel(context).shortenBreak(ring(1), 2, null) { result = it }
        assertEquals(false, result)
        assertEquals(planned.size, database().ringDao().getAll().size)
    }
}
