/*
 * Exercises the settings screen: ring days, pause, pause-after-cycles count and insert date,
 * reminder times, texts and colours, the ring stock, and the links for mail, sharing and the
 * privacy policy. openSettings seeds a first insert five days back with the given SettingsObject
 * and opens the settings tab. changeNumber runs the row, confirm and number dialog sequence that
 * these changes share. Tests read the stored settings and the replanned rings from the database,
 * and for reminder times also the alarms. The 2000 dp height keeps every settings row on screen
 * for click.
 */
package de.renlerix.myring

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import de.renlerix.myring.TestApp.click
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.TestApp.database
import de.renlerix.myring.TestApp.texts
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SettingsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsTest {
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    private val today = LocalDate.now().atStartOfDay()
    /**
     * single() fails unless exactly one settings row exists.
     */
    private fun settings() = database().settingsDao().getAll().single()
    private fun rings() = database().ringDao().getAll()

    private fun openSettings(premium: Boolean = false, settings: SettingsObject = SettingsObject()): OverViewActivity {
        TestApp.seed(5, settings)
        val activity = TestApp.launch(premium).get()
        click(activity, text(R.string.title_settings))
        return activity
    }

    /** Taps the row, confirms the question and picks the value in the number dialog. */
    private fun changeNumber(activity: OverViewActivity, row: Int, value: Int) {
        // The first click asks for confirmation; only after yes does the number dialog open.
        click(activity, text(row))
        click(activity, text(R.string.yes_text))
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // The picker is found by searching the dialog's view tree, so it may be nested at any
            // depth. If the dialog holds none, !! throws.
            numberPicker(window!!.decorView)!!.value = value
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        TestApp.settle()
    }

    /**
     * Searches depth-first and the first match wins; views that are not pickers and have no
     * children give null.
     */
    private fun numberPicker(view: View): NumberPicker? = view as? NumberPicker
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { numberPicker(group.getChildAt(it)) } }

    @Test
    fun ringDaysChangeIsStoredReplannedAndShown() {
        val activity = openSettings()
        changeNumber(activity, R.string.ring_usage_setttings_text, 24)
        assertEquals(24, settings().ringTime)
        assertEquals(25, rings().size)
        // The first remove date is recomputed from the unchanged insert: -5 + 24.
        assertEquals(today.minusDays(5).plusDays(24), rings().first().removeDate)
        assertTrue(texts(activity).containsAll(listOf(text(R.string.x_days_settings_text, 24), text(R.string.ring_settings_updated))))
    }

    @Test
    fun pauseAndPauseAfterCyclesAreStoredAndReplanned() {
        val activity = openSettings()
        // A 4-day pause puts the second insert at -5 + 21 + 4, written here as -5 + 25.
        changeNumber(activity, R.string.ring_pause_settings_text, 4)
        assertEquals(4, settings().ringPause)
        assertEquals(today.minusDays(5).plusDays(25), rings()[1].insertDate)

        // With a pause only after every second cycle, the first cycle runs straight into the
        // second: its newInsertDate and the second insert fall on its remove date.
        changeNumber(activity, R.string.pause_after_ring_cycles, 2)
        assertEquals(2, settings().pauseAfterCyclesCount)
        assertEquals(rings()[0].removeDate, rings()[0].newInsertDate)
        assertEquals(rings()[0].removeDate, rings()[1].insertDate)
        assertTrue(texts(activity).contains(text(R.string.x_cycles_text, 2)))

        var result: Boolean? = null
        // Called directly with a date five years ahead, the callback gets false, yet the new count
        // 3 is still stored.
        SettingsModel(activity).setNewPauseAfterCyclesCount(3, today.plusYears(5)) { result = it }
        assertEquals(false, result)
        assertEquals(3, settings().pauseAfterCyclesCount)
    }

    @Test
    fun insertDateChangeIsShownAndLaterChangesPlanFromIt() {
        val activity = openSettings()
        fun medium(date: LocalDateTime) = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        // The current insert date, five days back, is shown in medium format.
        assertTrue(texts(activity).contains(medium(today.minusDays(5))))
        click(activity, text(R.string.ring_insert_settings_title))
        click(activity, text(R.string.yes_text))
        TestApp.pickDate(today.minusDays(3).toLocalDate())
        assertTrue(texts(activity).contains(medium(today.minusDays(3))))
        // Only one planned insert lies on or before today, now the picked day -3.
        assertEquals(listOf(today.minusDays(3)), rings().map { it.insertDate }.filter { it <= today })

        changeNumber(activity, R.string.ring_usage_setttings_text, 24)
        // Later ring-day changes count from the picked date: -3 + 24.
        assertEquals(today.minusDays(3).plusDays(24), rings().first().removeDate)
        assertEquals(25, rings().size)
    }

    @Test
    fun reminderTimesOpenAtTheirOwnTimeAndAreStored() {
        val activity = openSettings(true, SettingsObject().apply { reminderTimeRemoveHour = 20; reminderTimeRemoveMinute = 30 })
        click(activity, text(R.string.reminder_time_out_settings_text))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // The time dialog opens at the stored 20:30, not at a default.
            assertEquals(20, shadowOf(this).hourOfDay)
            assertEquals(30, shadowOf(this).minute)
            updateTime(21, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        TestApp.settle()
        click(activity, text(R.string.reminder_time_in_settings_text))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // The insert time was never set, and the test expects the dialog to open at 9.
            assertEquals(9, shadowOf(this).hourOfDay)
            updateTime(6, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        TestApp.settle()
        assertEquals(listOf(6, 15, 21, 0), settings().run { listOf(reminderTimeInsertHour, reminderTimeInsertMinute, reminderTimeRemoveHour, reminderTimeRemoveMinute) })
        assertTrue(texts(activity).contains(Utils.getTimeFormatted(6, 15, android.text.format.DateFormat.is24HourFormat(context))))
        // The alarms are set again for the cycles to come.
        val nextRemove = Utils.toLong(today.minusDays(5).plusDays(28 + 21).withHour(21))
        assertTrue(TestApp.alarms().any { it.triggerAtTime == nextRemove })
    }

    @Test
    fun reminderTextsAndColoursAreStored() {
        val activity = openSettings(premium = true)
        click(activity, text(R.string.reminder_text_title))
        // Only the insert message is filled in; the remove message stays null.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialog_reminder_insertMessage_editText).setText("In now")
        click(activity, text(R.string.save_text))
        assertEquals("In now", settings().reminderInsertMessage)
        assertNull(settings().reminderRemoveMessage)
        assertTrue(texts(activity).contains(text(R.string.custom_text)))

        click(activity, text(R.string.ring_insert_color_text))
        // The colour row opens a picker dialog fragment under this tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("color-picker-dialog"))
        // The selection callback is called directly on the activity with an id and an ARGB value,
        // without going through the dialog.
        activity.onColorSelected(1, 0xFF123456.toInt())
        TestApp.settle()
        assertEquals(0xFF123456.toInt(), settings().insertColor)
    }

    @Test
    fun ringStockReminderChangesAreStored() {
        val activity = openSettings()
        // The + button raises the stock by one, to 4.
        click(activity, "+")
        assertEquals(4, settings().remainingRings)
        // Turning the reminder off also clears the stored stock.
        click(activity, text(R.string.erinnerung_an_neue_verhuetungsringe))
        assertFalse(settings().ringReminderIsActive)
        assertNull(settings().remainingRings)
    }

    @Test
    fun contactShareAndPrivacyPolicyOpenTheirApps() {
        val activity = openSettings()
        click(activity, text(R.string.contact_text))
        // The contact action starts a chooser whose inner mail intent has exactly one recipient.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        click(activity, text(R.string.share_app_text))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // The privacy policy row is found by its literal label, not by a resource.
        click(activity, "Privacy policy")
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("www.app.example", page.data!!.host)
    }

    @Test
    fun premiumSettingsLeadFreeUsersToTheSubscriptionScreen() {
        val activity = openSettings()
        // The reminder text row is premium, so a free user is sent to the subscription screen.
        click(activity, text(R.string.reminder_text_title))
        assertEquals(R.id.inAppFragment, TestApp.destination(activity))
    }
}
