/*
 * Robolectric tests of the app's setup flows: the free and premium first runs, the setup after a
 * settings reset, and the checks on the insert day. Each test starts the activity through
 * TestApp.launch, which clears the process-wide singletons. It then clicks through the screens by
 * their visible texts. Finally it checks what the setup left in the Room database, among the
 * alarms Robolectric's AlarmManager holds, and in the current navigation destination. Expected
 * dates are derived from today, so the tests hold on whatever day they run.
 */
package de.renlerix.myring

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.format.DateFormat
import androidx.lifecycle.Lifecycle
import de.renlerix.myring.TestApp.click
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.BaseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SetupTest {
    /**
     * Resource text from the test's context, used to find the same label on screen.
     */
    private fun text(id: Int) = context.getString(id)
    /**
     * Formats a time as the screens do, following the context's 24-hour setting, so a search for
     * the label finds it.
     */
    private fun time(hour: Int, minute: Int) = Utils.getTimeFormatted(hour, minute, DateFormat.is24HourFormat(context))
    /**
     * Local date-time to epoch milliseconds in the default zone, the form of the alarms'
     * triggerAtTime.
     */
    private fun millis(date: LocalDateTime) = date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * Midnight at the start of today; JUnit makes a new instance for each test, so it is read as
     * that test begins.
     */
    private val today = LocalDate.now().atStartOfDay()

    @Test
    fun freeFirstRunSetupStoresSettingsAndCyclesAndShowsTheOverview() {
        val activity = TestApp.launch().get()
        TestApp.freeSetup(activity)

        val db = TestApp.database()
        assertEquals(1, db.settingsDao().getAll().size)
        val rings = db.ringDao().getAll()
        // The setup stores 25 rings at once, the first inserted today.
        assertEquals(25, rings.size)
        assertEquals(today, rings.first().insertDate)
        // Some alarm must fall exactly on day 21 after the insertion at 9:00, matching the 21
        // proposed ring days.
        assertTrue(TestApp.alarms().any { it.triggerAtTime == millis(today.plusDays(21).withHour(9)) })
        assertEquals(R.id.navigation_home, TestApp.destination(activity))
        assertTrue(TestApp.texts(activity).contains(text(R.string.ring_insert_since_today_text)))
    }

    @Test
    fun firstRunInsertDateMustNotLieInTheFuture() {
        val activity = TestApp.launch().get()
        click(activity, text(R.string.free_setup_text))
        // Turns the calendar to the date's month by the arrow's description if it differs from
        // today's month, then clicks the day by its description in this pattern, which must match
        // the calendar's own.
        fun pick(date: LocalDate) {
            if (date.month != LocalDate.now().month) {
                click(activity, if (date.isAfter(LocalDate.now())) "Change to next month" else "Change to previous month")
            }
            click(activity, date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy")))
        }
        // Tomorrow is refused: the error text appears and is confirmed with OK.
        pick(LocalDate.now().plusDays(1))
        assertTrue(TestApp.texts(activity).contains(text(R.string.selected_ring_insert_date_not_valid_text)))
        click(activity, text(R.string.ok_text))
        // If tomorrow fell in the next month, the calendar still shows that month, so it is turned
        // back first; pick compares only with today's month. For example, on the 31st pick went
        // forward, and the 29th then lies in today's month.
        if (LocalDate.now().plusDays(1).month != LocalDate.now().month) click(activity, "Change to previous month")
        pick(LocalDate.now().minusDays(2))
        // The remaining free-setup steps, as in TestApp.freeSetup, keep the proposed values.
        click(activity, text(R.string.next_text))
        click(activity, text(R.string.next_button))
        click(activity, text(R.string.next_button))
        click(activity, text(R.string.save_text))
        // The accepted date two days back becomes the first ring's insert day.
        assertEquals(today.minusDays(2), TestApp.database().ringDao().getAll().first().insertDate)
    }

    @Test
    fun premiumFirstRunSetupStoresReminderTimeAndTexts() {
        val activity = TestApp.launch(premium = true).get()
        click(activity, text(R.string.free_setup_text))
        click(activity, text(R.string.next_text))
        click(activity, text(R.string.next_button))
        click(activity, text(R.string.next_button))
        click(activity, text(R.string.next_text))
        // The reminder label shows 9:00 at first; clicking it opens a TimePickerDialog, which is
        // set to 7:30 and confirmed.
        click(activity, time(9, 0))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(7, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        click(activity, text(R.string.button_next))
        // Back and on again without a new pick keeps the picked time.
        activity.onBackPressedDispatcher.onBackPressed()
        TestApp.settle()
        assertTrue(TestApp.texts(activity).contains(time(7, 30)))
        click(activity, text(R.string.button_next))
        // Only the insert message is typed, so the remove message is stored as null.
        TestApp.type(activity, text(R.string.setup_reminder_title_hint), "Ring in!")
        click(activity, text(R.string.button_finished_setup))

        val settings = TestApp.database().settingsDao().getAll().single()
        assertEquals(7, settings.reminderTimeInsertHour)
        assertEquals(30, settings.reminderTimeInsertMinute)
        assertEquals("Ring in!", settings.reminderInsertMessage)
        assertNull(settings.reminderRemoveMessage)
        // 21 ring days plus 7 pause days put this alarm on today plus 28, at the picked 7:30.
        assertTrue(TestApp.alarms().any { it.triggerAtTime == millis(today.plusDays(28).withHour(7).withMinute(30)) })
        assertEquals(R.id.navigation_home, TestApp.destination(activity))
    }

    /** A free setup, then the settings' reset, which leads to the setup screens again. */
    private fun resetAfterASetup(premium: Boolean = false): OverViewActivity {
        val activity = TestApp.launch().get()
        TestApp.freeSetup(activity)
        // Premium is set only after the first setup, so that setup takes the free path that
        // freeSetup's clicks expect.
        if (premium) TestApp.setPremium()
        click(activity, text(R.string.title_settings))
        click(activity, text(R.string.reset_settings_text))
        // The activity is left on the setup screens for the caller to go on from.
        click(activity, text(R.string.yes_text))
        return activity
    }

    @Test
    fun setupAfterAResetStoresTheNewCyclesAndShowsTheOverview() {
        val activity = resetAfterASetup()
        // The reset deletes every ring and returns to the ring instruction screen.
        assertEquals(R.id.instructionRingFragment, TestApp.destination(activity))
        assertEquals(0, TestApp.database().ringDao().getAll().size)

        // One click completes this setup: afterwards there is still one settings row, not two, and
        // 25 new rings.
        click(activity, text(R.string.next_text))
        assertEquals(1, TestApp.database().settingsDao().getAll().size)
        assertEquals(25, TestApp.database().ringDao().getAll().size)
        assertEquals(R.id.navigation_home, TestApp.destination(activity))
    }

    @Test
    fun premiumSetupAfterAResetStoresTheReminderTexts() {
        val activity = resetAfterASetup(premium = true)
        click(activity, text(R.string.next_text))
        // With premium, the same click leads on to the reminder screen instead of home.
        assertEquals(R.id.instructionReminderFragment, TestApp.destination(activity))
        // The view is made anew, as on a return from the back stack; a colour picked then is saved.
        val fragments = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager
        val screen = fragments.primaryNavigationFragment!!
        // Lowering the screen to CREATED destroys its view, and raising it to RESUMED builds a new
        // one; each change is committed at once.
        fragments.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.CREATED).commitNow()
        fragments.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow()
        // The colour goes to the activity directly, as a picker's result would; it must come back
        // as insertColor.
        activity.onColorSelected(1, 0xFF123456.toInt())
        TestApp.settle()

        TestApp.type(activity, text(R.string.setup_reminder_title_hint), "In")
        TestApp.type(activity, text(R.string.setup_reminder_message_hint), "Out")
        click(activity, text(R.string.save_text))
        val settings = TestApp.database().settingsDao().getAll().single()
        assertEquals("In", settings.reminderInsertMessage)
        assertEquals("Out", settings.reminderRemoveMessage)
        assertEquals(0xFF123456.toInt(), settings.insertColor)
        assertEquals(25, TestApp.database().ringDao().getAll().size)
        assertEquals(R.id.navigation_home, TestApp.destination(activity))
    }

    @Test
    fun insertDateAfterAResetMustLieWithinTheLastCycle() {
        val activity = resetAfterASetup()
        var shown = today
        fun pick(date: LocalDate) {
            // The date button is found by the date it shows, so shown must track the accepted
            // choice.
            click(activity, Utils.getDateAsString(millis(shown)))
            TestApp.pickDate(date)
            // Mirrors the rule under test: only days from 28 days back through today are accepted.
            if (!date.isAfter(LocalDate.now()) && !date.isBefore(LocalDate.now().minusDays(28))) shown = date.atStartOfDay()
        }
        val todayText = Utils.getDateAsString(millis(today))
        pick(LocalDate.now().plusDays(1))
        assertTrue(TestApp.texts(activity).contains(text(R.string.selected_ring_insert_date_not_valid_text)))
        // 29 days back is refused, so the button still shows today.
        pick(LocalDate.now().minusDays(29))
        assertTrue(TestApp.texts(activity).contains(todayText))
        // 28 days back is the earliest day accepted, so the label moves off today.
        pick(LocalDate.now().minusDays(28))
        assertFalse(TestApp.texts(activity).contains(todayText))

        click(activity, text(R.string.next_text))
        assertEquals(today.minusDays(28), TestApp.database().ringDao().getAll().first().insertDate)
    }

    @Test
    fun cyclesArePlannedFromTheInsertDate() {
        TestApp.launch()
        // A pause after every second cycle: cycle 1 runs straight into cycle 2, and the 7 pause
        // days follow cycle 2.
        val settings = SettingsObject().apply { pauseAfterCyclesCount = 2 }
        // Insertion 30 days ago: cycle 1 ends after 21 days, 9 days ago, and cycle 2 runs from
        // then until 12 days ahead.
        BaseModel(context).createNewRingData(today.minusDays(30), settings)

        val rings = TestApp.database().ringDao().getAll()
        assertEquals(25, rings.size)
        assertEquals(today.minusDays(9), rings[0].removeDate)
        assertTrue(rings[0].isRingInsert && rings[0].isRingRemoved)
        assertEquals(rings[0].removeDate, rings[0].newInsertDate)
        assertEquals(rings[0].removeDate, rings[1].insertDate)
        assertTrue(rings[1].isRingInsert && !rings[1].isRingRemoved)
        assertEquals(rings[1].removeDate.plusDays(7), rings[1].newInsertDate)
        // The third cycle has not begun.
        assertFalse(rings[2].isRingInsert)
        assertEquals(listOf(1, 2, 3), rings.take(3).map { it.zyklusCount })
        assertEquals(23 + 24, TestApp.alarms().size)
    }
}
