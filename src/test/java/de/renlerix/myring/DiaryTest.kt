/*
 * Checks the diary: entries grouped by cycle in the list, changing and deleting them through the
 * long-click dialog, adding past entries from the toolbar, and the results of DiaryModel's save
 * methods. Every test seeds a first insert thirty days back. As the zyklusCount assertions show,
 * day -3 and earlier belong to cycle 1 and day -1 onward to cycle 2, which decides the list
 * headers. Entries are written through DiaryModel or the dialogs, then read back from diaryDao and
 * from the RecyclerView's rows. The 1200 dp height keeps every row attached, since rows only sees
 * attached children.
 */
package de.renlerix.myring

import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.renlerix.myring.TestApp.click
import de.renlerix.myring.TestApp.context
import de.renlerix.myring.TestApp.database
import de.renlerix.myring.model.DiaryModel
import de.renlerix.myring.model.enums.DiarySaveResult
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.PeriodStrength
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class DiaryTest {
    private fun text(id: Int) = context.getString(id)
    private val today = LocalDate.now().atStartOfDay()
    /**
     * Row texts and warnings use the long localized date, so lookups must format dates the same
     * way.
     */
    private fun long(date: LocalDateTime) = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))

    /**
     * Only children attached at the time are read, and each row gives its visible texts in screen
     * order.
     */
    private fun rows(activity: OverViewActivity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.diary_recyclerview)
        return (0 until list.childCount).map { StartApp.screenTexts(list.getChildAt(it)) }
    }

    /**
     * Picks the first attached row whose texts include title. If none matches, first throws
     * NoSuchElementException.
     */
    private fun longClickRow(activity: OverViewActivity, title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.diary_recyclerview)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { StartApp.screenTexts(it).contains(title) }.performLongClick()
        TestApp.settle()
    }

    @Test
    fun diaryListsEntriesByCycleAndChangesAndDeletesThem() {
        TestApp.seed(30)
        // Entries saved through the model before launch appear in the list from the first draw.
        val model = DiaryModel(context)
        model.save("first cycle", today.minusDays(25))
        model.save(PeriodStrength.NORMAL, today.minusDays(1))
        model.saveSex(today)
        val activity = TestApp.launch().get()
        click(activity, text(R.string.title_diary))

        val rows = rows(activity)
        // Five rows: a cycle header, today, day -1, another header, then day -25. Newer cycles and
        // newer days come first. Header rows show zyklus_text as their first text, so only that
        // text is checked.
        assertEquals(5, rows.size)
        assertEquals(text(R.string.zyklus_text), rows[0][0])
        assertEquals(listOf(long(today)), rows[1])
        assertEquals(listOf(long(today.minusDays(1))), rows[2])
        assertEquals(text(R.string.zyklus_text), rows[3][0])
        assertEquals(listOf(long(today.minusDays(25)), "first cycle"), rows[4])
        // A day without a period entry still offers the add icon.
        val todayRow = activity.findViewById<RecyclerView>(R.id.diary_recyclerview).getChildAt(1)
        assertNotNull(todayRow.findViewById<ImageButton>(R.id.diary_item_period_btn).drawable)

        longClickRow(activity, long(today.minusDays(1)))
        // Each step opens a new dialog, so getLatestDialog is read again for every click.
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.change_dialog_addEmotion_Btn).performClick()
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.emotion_dialog_sad_btn).performClick()
        TestApp.settle()
        // The emotion is written into the existing day -1 entry, found by its date.
        assertEquals(EmotionState.SAD.value, database().diaryDao().getAll().first { it.date == today.minusDays(1) }.emotionState)

        longClickRow(activity, long(today.minusDays(25)))
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.change_dialog_delete_Btn).performClick()
        click(activity, text(R.string.yes_text))
        // Only today and day -1 remain. The cycle left without entries loses its header, leaving
        // three rows.
        assertEquals(2, database().diaryDao().getAll().size)
        assertEquals(3, rows(activity).size)
    }

    @Test
    fun aPastEntryIsAddedOrWarnedAbout() {
        TestApp.seed(30)
        DiaryModel(context).save("note", today.minusDays(2))
        val activity = TestApp.launch(premium = true).get()
        click(activity, text(R.string.title_diary))
        longClickRow(activity, long(today.minusDays(2)))
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.change_dialog_addNote_Btn).performClick()
        // Deleting the note only clears it; the day -2 entry itself stays, as the count of two
        // entries at the end shows.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.note_dialog_delete_Btn).performClick()
        TestApp.settle()
        // Opens the toolbar add action, picks the date, then chooses sex in the change dialog that
        // follows.
        fun add(date: LocalDateTime) {
            activity.toolBar.menu.performIdentifierAction(R.id.add_diary_btn, 0)
            TestApp.pickDate(date.toLocalDate())
            ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.change_dialog_addSex_Btn).performClick()
            TestApp.settle()
        }
        add(today.minusDays(3))
        assertTrue(database().diaryDao().getAll().single { it.date == today.minusDays(3) }.sex)
        // Four rows: day -2 and the new day -3 fall in different cycles, so each has its own
        // header.
        assertEquals(4, rows(activity).size)
        // The row that showed the deleted note is used again, and no row shows a note icon.
        val list = activity.findViewById<RecyclerView>(R.id.diary_recyclerview)
        assertTrue((0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.diary_item_note_imageView)?.drawable == null })

        // A second add for the same day is refused with the exists warning, and nothing is saved.
        add(today.minusDays(3))
        assertTrue(TestApp.texts(activity).contains(String.format(text(R.string.warning_add_diary_exists), long(today.minusDays(3)))))
        click(activity, text(R.string.ok_text))
        // Day -31 is before the first seeded insert, which gives the no-ring-data warning.
        add(today.minusDays(31))
        assertTrue(TestApp.texts(activity).contains(String.format(text(R.string.warning_add_diary_no_ring_data), long(today.minusDays(31)))))
        // Two entries remain, day -2 and day -3; neither warning wrote anything.
        assertEquals(2, database().diaryDao().getAll().size)
    }

    @Test
    fun freeUsersCannotAddPastEntries() {
        TestApp.seed(30)
        val activity = TestApp.launch().get()
        click(activity, text(R.string.title_diary))
        // Free users do not get the add item in the menu at all.
        assertNull(activity.toolBar.menu.findItem(R.id.add_diary_btn))
    }

    @Test
    fun eachSaveKindStoresItsField() {
        TestApp.seed(30)
        val model = DiaryModel(context)
        // Each kind of save goes to its own day, so none collides with another except the
        // deliberate one on day -3.
        assertEquals(DiarySaveResult.SUCCESSFUL, model.saveEmotion(EmotionState.NORMAL, today.minusDays(1)))
        assertEquals(DiarySaveResult.SUCCESSFUL, model.save(PeriodStrength.HEAVY, today.minusDays(2)))
        assertEquals(DiarySaveResult.SUCCESSFUL, model.save("note", today.minusDays(3)))
        // A sex save on day -3, which already holds the note, returns EXIST.
        assertEquals(DiarySaveResult.EXIST, model.saveSex(today.minusDays(3)))
        // Day -40 is before any seeded ring, so the result is NORINGDATA.
        assertEquals(DiarySaveResult.NORINGDATA, model.saveSex(today.minusDays(40)))
        val byDay = database().diaryDao().getAll().associateBy { it.date }
        assertEquals(EmotionState.NORMAL.value, byDay[today.minusDays(1)]!!.emotionState)
        assertEquals(PeriodStrength.HEAVY.value, byDay[today.minusDays(2)]!!.strength)
        assertEquals("note", byDay[today.minusDays(3)]!!.note)
        assertEquals(2, byDay[today.minusDays(1)]!!.zyklusCount)
        assertEquals(1, byDay[today.minusDays(3)]!!.zyklusCount)
    }
}
