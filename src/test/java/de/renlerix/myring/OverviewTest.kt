/*
 * Covers the overview screen: the ring status and progress bar in each phase, dialogs for a missed
 * insert or removal, the new ring and one week longer actions, the quick diary bottom sheet, the
 * ring stock card and the toolbar. The tests expect seed(n) to put the first insert n days back.
 * An optional lambda edits the seeded rings to simulate a missed action. State is read back from
 * ringDao, settingsDao and diaryDao, and the screen is read as a flat list of texts. launch gets
 * premium where an action is gated, and the free path is checked separately.
 */
package de.renlerix.myring

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.renlerix.myring.TestApp.click
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.TestApp.database
import de.renlerix.myring.TestApp.texts
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.PeriodStrength
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class OverviewTest {
    /**
     * Passes format arguments through, so expected strings match the app's formatted texts.
     */
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    private val today = LocalDate.now().atStartOfDay()
    private fun ring(cycle: Int) = database().ringDao().getAll()[cycle - 1]
    /**
     * A dialog counts only while it is still showing and its window holds the text of the given
     * string.
     */
    private fun dialogShows(id: Int) = ShadowDialog.getShownDialogs().any { it.isShowing && StartApp.screenTexts(it.window!!.decorView).contains(text(id)) }

    @Test
    fun ringStatusShowsTheDaysLeftWhileWearing() {
        TestApp.seed(5)
        val activity = TestApp.launch().get()
        // Day 5 of 21 leaves 16 days. The insert line is formatted with 5 as a Long.
        assertTrue(texts(activity).containsAll(listOf("16", text(R.string.days_text), text(R.string.ring_insert_since_text, 5L))))
        // Integer division: 16 * 100 / 21 = 76.
        assertEquals(16 * 100 / 21, activity.findViewById<ProgressBar>(R.id.overviewRingProgress).progress)
        assertTrue(texts(activity).contains(text(R.string.RingCountText, 3)))
    }

    @Test
    fun ringStatusTellsEachPhaseApart() {
        TestApp.seed(24)
        var activity = TestApp.launch().get()
        // Day 24 is three days into the seven-day pause, so 4 days remain until the next insert.
        assertTrue(texts(activity).containsAll(listOf("4", text(R.string.ring_removed_since_text, 3L))))
        // Integer division: 4 * 100 / 7 = 57.
        assertEquals(4 * 100 / 7, activity.findViewById<ProgressBar>(R.id.overviewRingProgress).progress)

        // Each launch seeds again. seed(0) means the ring went in today, which shows the
        // introduced text and no count of days.
        TestApp.seed(0)
        activity = TestApp.launch().get()
        assertTrue(texts(activity).containsAll(listOf(text(R.string.introduced_ring_text), text(R.string.ring_insert_since_today_text))))
        assertFalse(texts(activity).contains(text(R.string.days_text)))

        // Day 28 is the second cycle's insert day. The lambda marks that insert as not done, so
        // the overview asks for it.
        TestApp.seed(28) { it[1].isRingInsert = false }
        activity = TestApp.launch().get()
        assertTrue(texts(activity).contains(text(R.string.ring_needs_to_be_inserted)))
        assertTrue(dialogShows(R.string.insert_ring_question_text))
    }

    @Test
    fun ringRemovedOnTheDayIsStored() {
        // seed(21) makes today the remove day.
        TestApp.seed(21)
        val activity = TestApp.launch().get()
        assertTrue(texts(activity).contains(text(R.string.ring_needs_to_be_removed)))
        // Confirming the question stores the removal on ring 1.
        click(activity, text(R.string.yes_text))
        assertTrue(ring(1).isRingRemoved)
        assertTrue(texts(activity).contains(text(R.string.ring_removed_since_today_text)))
    }

    @Test
    fun newRingOnTheRemoveDaySkipsThePauseAndTakesARingFromTheStock() {
        TestApp.seed(21)
        val activity = TestApp.launch(premium = true).get()
        // On the remove day, a new ring ends cycle 1 today with no pause: the second ring goes in
        // today and is due out 21 days later.
        click(activity, text(R.string.new_ring_text))
        assertEquals(today, ring(1).newInsertDate)
        assertEquals(today, ring(2).insertDate)
        assertEquals(today.plusDays(21), ring(2).removeDate)
        // The stock drops by one to 2.
        assertEquals(2, database().settingsDao().getAll().first().remainingRings)
        assertTrue(texts(activity).contains(text(R.string.ring_insert_since_today_text)))
    }

    @Test
    fun oneWeekLongerMovesTheRemoveDateAndNotesIt() {
        TestApp.seed(21)
        val activity = TestApp.launch(premium = true).get()
        // One more week moves the remove date from today to today + 7. The next insert follows
        // after the 7-day pause, at today + 14.
        click(activity, text(R.string.one_week_longer_text))
        TestApp.settle()
        assertEquals(today.plusDays(7), ring(1).removeDate)
        assertEquals(today.plusDays(14), ring(2).insertDate)
        // The extension is also logged as the only diary entry, with OneWeekLonger as its note.
        assertEquals(text(R.string.OneWeekLonger), database().diaryDao().getAll().single().note)
        assertTrue(texts(activity).contains("7"))
    }

    @Test
    fun aMissedRingActionIsDoneAsPlannedOrOnAnotherDay() {
        // The lambda leaves the first insert undone on day 5, and the premium user is asked about
        // it.
        TestApp.seed(5) { it[0].isRingInsert = false }
        var activity = TestApp.launch(premium = true).get()
        assertTrue(dialogShows(R.string.RingActionInsertMissing_Title))
        // Done as planned keeps the date and only sets the flag.
        click(activity, text(R.string.done_as_planned_text))
        assertTrue(ring(1).isRingInsert)

        TestApp.seed(24) { it[0].isRingRemoved = false }
        activity = TestApp.launch(premium = true).get()
        click(activity, text(R.string.other_day_text))
        // Picking day -2 as the real removal makes it the remove date and flags the cycle as
        // customized. The next insert moves to -2 + 7 = day +5.
        TestApp.pickDate(today.minusDays(2).toLocalDate())
        assertEquals(today.minusDays(2), ring(1).removeDate)
        assertTrue(ring(1).isRingRemoved && ring(1).cycleIsCustomized)
        assertEquals(today.plusDays(5), ring(2).insertDate)
        // The chosen date is shown in medium format.
        assertTrue(texts(activity).contains(today.minusDays(2).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))))
    }

    @Test
    fun aMissedRingActionIsOnlyShownToFreeUsers() {
        // Without premium, the same missed removal brings up the plain remove dialog, and the
        // removal is stored without a choice.
        TestApp.seed(24) { it[0].isRingRemoved = false }
        TestApp.launch()
        assertTrue(dialogShows(R.string.remove_ring_title))
        assertTrue(ring(1).isRingRemoved)
    }

    @Test
    fun quickDiaryFromTheBottomSheetSavesTodaysEntry() {
        TestApp.seed(5)
        val activity = TestApp.launch(premium = true).get()
        // Each quick action in the bottom sheet opens its own dialog, and all four write into one
        // entry for today.
        click(activity, text(R.string.note_text))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.note_dialog_editText).text = "headache"
        click(activity, text(R.string.save_text))
        click(activity, text(R.string.emotion_text))
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.emotion_dialog_happy_btn).performClick()
        TestApp.settle()
        click(activity, text(R.string.period_text))
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.periode_dialog_small_blood_btn).performClick()
        TestApp.settle()
        // Sex needs no dialog: the click alone saves it.
        click(activity, text(R.string.sex_text))

        // single() fails if any action created a second entry.
        val entry = database().diaryDao().getAll().single()
        assertEquals(today, entry.date)
        assertEquals("headache", entry.note)
        assertEquals(EmotionState.HAPPY.value, entry.emotionState)
        assertEquals(PeriodStrength.SMALL.value, entry.strength)
        assertTrue(entry.sex)
        val emotionButton = activity.findViewById<ImageButton>(R.id.overviewAddEmotionBtn)
        // Drawables have no value equality, so the check compares the resource id each was created
        // from. This shows the button switched to the happy-added background.
        assertEquals(
            shadowOf(ContextCompat.getDrawable(context, R.drawable.rounded_emotion_happy_added)).createdFromResId,
            shadowOf(emotionButton.background).createdFromResId
        )
    }

    @Test
    fun quickDiaryLeadsFreeUsersToTheSubscriptionScreen() {
        TestApp.seed(5)
        val activity = TestApp.launch().get()
        // For a free user, the note action leads away instead of opening a dialog.
        click(activity, text(R.string.note_text))
        assertEquals(R.id.inAppFragment, TestApp.destination(activity))
        assertTrue(database().diaryDao().getAll().isEmpty())
    }

    @Test
    fun boughtRingsAreAddedWhenTheStockReachesTheReminderCount() {
        // A stock of 1 equals the reminder count of 1.
        TestApp.seed(5, SettingsObject().apply { remainingRings = 1; reminderRingCount = 1 })
        val activity = TestApp.launch().get()
        click(activity, text(R.string.buy_rings_text))
        // Saving the buy dialog without edits raises the stock from 1 to 4.
        click(activity, text(R.string.save_text))
        assertEquals(4, database().settingsDao().getAll().first().remainingRings)
    }

    @Test
    fun teleClinicOpensItsPageInTheBrowser() {
        TestApp.seed(5, SettingsObject().apply { remainingRings = 1; reminderRingCount = 1 })
        val activity = TestApp.launch().get()
        click(activity, text(R.string.tele_clinic_text))
        // The click starts a view intent whose data is the URL from the string resource.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(text(R.string.tele_clinic_url)), intent.data)
    }

    @Test
    fun toolbarSharesTheAppAndOffersTheUpgrade() {
        TestApp.seed(5)
        val activity = TestApp.launch().get()
        activity.toolBar.menu.performIdentifierAction(R.id.share_menu, 0)
        // Sharing wraps the text intent in a chooser, so the share text is read from EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(text(R.string.share_myring_text, text(R.string.app_name)), share.getStringExtra(Intent.EXTRA_TEXT))

        // The upgrade item leads to the subscription screen.
        activity.toolBar.menu.performIdentifierAction(R.id.buy_upgrade_menu, 0)
        TestApp.settle()
        assertEquals(R.id.inAppFragment, TestApp.destination(activity))
    }

    @Test
    fun everyTenthOpenAsksForARating() {
        TestApp.seed(5)
        val controller = TestApp.launch()
        // The open counter lives in the activity's private preferences under open_count_key.
        val preferences = controller.get().getPreferences(Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is in place before resume reads it.
        preferences.edit().putInt("open_count_key", 10).commit()
        // Pause then resume acts as a reopen, which raises the counter from 10 to 11.
        controller.pause().resume()
        TestApp.settle()
        assertEquals(11, preferences.getInt("open_count_key", 0))
        // The toast shows that the rating request ran and took its failure path.
        assertEquals("In App Rating failed", ShadowToast.getTextOfLatestToast())
    }
}
