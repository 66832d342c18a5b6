/*
 * Builds and shows the app's dialogs: plain message boxes, a yes/no confirmation, diary-entry
 * pickers for emotion, period strength and notes, ring insert and removal prompts, a number
 * picker, reminder-text editing, a progress dialog, a permission prompt and ring-pack prompts.
 * Most methods inflate a layout with the activity's inflater, wrap it through createDialog into an
 * AlertDialog, look up child views by id, attach click listeners and then call show. A few build a
 * plain Dialog with setContentView and style its window instead. Choices flow back through the
 * caller's lambda, while close and cancel buttons just dismiss. The object keeps no state between
 * calls; showBuyRingsDialog updates the ring count through SettingsModel, and
 * showMissingPermission launches a system settings screen.
 */
package de.renlerix.myring.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.shawnlin.numberpicker.NumberPicker
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.database.DiaryObject
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.model.SettingsModel
import de.renlerix.myring.model.enums.DiaryType
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.PeriodStrength
import de.renlerix.myring.model.enums.RingActionResult
import de.renlerix.myring.model.enums.RingDialogAction
import de.renlerix.myring.model.enums.RingPackResult
import java.time.LocalDateTime
import java.time.format.FormatStyle

/**
 * Central helper for creating and displaying all application dialogs.
 *
 * Each `show…` method inflates the corresponding [R.layout] custom layout,
 * builds an [AlertDialog], wires up its buttons, and invokes the supplied
 * callback with the user's result.  The helper is stateless — all mutable
 * data is passed through the callbacks.
 */
object DialogHelper {

    /**
     * Shows a simple informational dialog with a single OK button.
     *
     * Use this for displaying one-way messages where no user choice is needed.
     * For dialogs that need yes/no or multi-button interaction, use
     * [showDialogQuestion] instead.
     *
     * @param context Any context (Activity or Application) used to build the dialog.
     * @param title   The dialog title.
     * @param message The body text.
     */
    fun showInfoDialog(context: Context, title: String, message: String) {
        // Built and shown in one chain. The OK button only dismisses, so the caller gets no signal
        // when the dialog closes.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.ok_text)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows a simple warning dialog with a translated title and an OK button.
     *
     * @param context Any context (Activity or Application) used to build the dialog.
     * @param message The body text describing the warning.
     */
    fun showWarningDialog(context: Context, message: String) {
        // Unlike showInfoDialog, the title is passed as a resource id and the builder resolves it
        // itself.
        AlertDialog.Builder(context)
            .setTitle(R.string.warning)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.ok_text)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows a simple error dialog with a translated title and an OK button.
     *
     * @param context Any context (Activity or Application) used to build the dialog.
     * @param message The body text describing the error.
     */
    fun showErrorDialog(context: Context, message: String) {
        // The title is resolved to a string before it is set; apart from that it matches the
        // warning dialog.
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.error_text))
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.ok_text)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Creates an [AlertDialog] wrapping the given inflated view.
     */
    private fun createDialog(activity: Activity, dialogView: View): AlertDialog {
        // create() is used instead of show() so that each caller can still set cancelability and
        // listeners on the dialog before showing it.
        val builder = AlertDialog.Builder(activity)
        builder.setView(dialogView)
        return builder.create()
    }

    /**
     * Shows a generic confirmation dialog with a title, description, and two buttons
     * (Yes / No).  Only when the user taps Yes is [callback] invoked.
     *
     * @param activity    The hosting activity.
     * @param title       The dialog title displayed at top.
     * @param description Body text explaining the action to confirm.
     * @param forCalendar If `true`, applies a black background (used in the
     *                    calendar view).
     * @param callback    Lambda invoked when the user taps **Yes**.
     */
    fun showDialogQuestion(activity: Activity, title: String, description: String, forCalendar: Boolean = false, callback: () -> Unit) {
        val dialog: AlertDialog
        val layoutInflater: LayoutInflater
        val dialogView: View

        layoutInflater = activity.layoutInflater
        // Inflated with a null parent because setView in createDialog gives the view its
        // container.
        dialogView = layoutInflater.inflate(R.layout.dialog_question_two_buttons, null, false)

        if (forCalendar) {
            // Set on the inflated root before wrapping, which replaces whatever background the
            // layout defines.
            dialogView.setBackgroundColor(Color.BLACK)
        }

        dialog = createDialog(activity, dialogView)

        // findViewById returns null for an id the layout lacks, and the ?. calls below then skip
        // that view instead of throwing.
        val btnNo = dialogView.findViewById<Button>(R.id.dialog_question_action_btn_no)
        val btnYes = dialogView.findViewById<Button>(R.id.dialog_question_action_btn_yes)

        val textViewTitle = dialogView.findViewById<TextView>(R.id.dialog_question_title)
        val textViewDescription = dialogView.findViewById<TextView>(R.id.dialog_question_description)
        textViewTitle?.text = title
        textViewDescription?.text = description

        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog without this one still on screen.
        btnYes?.setOnClickListener {
            dialog.dismiss()
            callback()
        }

        // No only dismisses. The callback never runs, so the caller cannot tell a No apart from a
        // back press or an outside tap.
        btnNo?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows a dialog for an **existing** diary entry.  Entry types that already
     * have data (checked via [DiaryObject.sex], [DiaryObject.note], etc.) are
     * displayed with their coloured icons.
     *
     * A **delete** button is also available; tapping it passes
     * [DiaryType.DELETE] to the callback.
     *
     * @param activity  The hosting activity.
     * @param diaryObject The existing entry whose data is displayed.
     * @param position    Index of the entry in the parent list.
     * @param callback    Lambda invoked with the [DiaryType] the user tapped.
     */
    fun showChangeDiaryEntryDialog(activity: Activity, diaryObject: DiaryObject, position: Int, callback: (DiaryType) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        // Uses the same layout as showAddDiaryEntryDialog. This variant restyles the buttons for
        // data the entry already holds and keeps the delete button visible.
        dialogView = layoutInflater.inflate(R.layout.change_diary_entrie_dialog_view, null, false)

        val dialog = createDialog(activity, dialogView)

        val addSex = dialogView.findViewById<ImageButton>(R.id.change_dialog_addSex_Btn)
        val addNote = dialogView.findViewById<ImageButton>(R.id.change_dialog_addNote_Btn)
        val addEmotion = dialogView.findViewById<ImageButton>(R.id.change_dialog_addEmotion_Btn)
        val addPeriod = dialogView.findViewById<ImageButton>(R.id.change_dialog_addPeriod_Btn)
        val delete = dialogView.findViewById<ImageButton>(R.id.change_dialog_delete_Btn)

        // Only the buttons for data that exists get the "added" background and icon. All other
        // buttons keep the look from the layout.
        if (diaryObject.sex) {
            addSex?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_sex_added_btn)
            addSex?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_sex))
        }

        // Any non-null note counts as added, even an empty string.
        if (diaryObject.note != null) {
            addNote?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_note_added_btn)
            addNote?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_note_added))
        }

        if (diaryObject.emotionState != null) {
            // emotionState holds a stored value, so it is compared with each constant's value. A
            // value that matches none of the three branches leaves the button's layout look,
            // because this when has no else.
            when (diaryObject.emotionState!!) {
                EmotionState.HAPPY.value -> {
                    addEmotion?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_emotion_happy_added)
                    addEmotion?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_emotion_happy))
                }

                EmotionState.NORMAL.value -> {
                    addEmotion?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_emotion_normal_added)
                    addEmotion?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_emotion_normal))
                }

                EmotionState.SAD.value -> {
                    addEmotion?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_emotion_sad_added)
                    addEmotion?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_emotion_sad))
                }
            }
        }

        if (diaryObject.strength != null) {
            // All three strengths share one background and differ only in their icon. A value that
            // matches no branch leaves the default look.
            when (diaryObject.strength!!) {
                PeriodStrength.HEAVY.value -> {
                    addPeriod?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_period_added_btn)
                    addPeriod?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_blood))
                }

                PeriodStrength.NORMAL.value -> {
                    addPeriod?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_period_added_btn)
                    addPeriod?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_normal_blood))
                }

                PeriodStrength.SMALL.value -> {
                    addPeriod?.background = ContextCompat.getDrawable(activity, R.drawable.rounded_period_added_btn)
                    addPeriod?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_small_blood))
                }
            }
        }

        // Each button dismisses first and then reports only a DiaryType. The entry and any list
        // position stay with the caller.
        addEmotion?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.EMOTION)
        }

        addNote?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.NOTE)
        }

        addPeriod?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.PERIOD)
        }

        // DELETE comes through the same callback as the edit types, so the caller has to tell it
        // apart and remove the entry itself.
        delete?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.DELETE)
        }

        addSex?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.SEX)
        }

        dialog.show()

    }

    /**
     * Shows a dialog for creating a **new** diary entry.  The delete button is
     * hidden because there is no existing data to delete.
     *
     * @param activity     The hosting activity.
     * @param dialogTitle  Optional title text.
     * @param callback     Lambda invoked with the [DiaryType] the user tapped.
     */
    fun showAddDiaryEntryDialog(activity: Activity, dialogTitle: String? = null, callback: (DiaryType) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        // Reuses the change-entry layout without any existing-data styling, so every button shows
        // its layout default.
        dialogView = layoutInflater.inflate(R.layout.change_diary_entrie_dialog_view, null, false)

        val dialog = createDialog(activity, dialogView)

        val addSex = dialogView.findViewById<ImageButton>(R.id.change_dialog_addSex_Btn)
        val addNote = dialogView.findViewById<ImageButton>(R.id.change_dialog_addNote_Btn)
        val addEmotion = dialogView.findViewById<ImageButton>(R.id.change_dialog_addEmotion_Btn)
        val addPeriod = dialogView.findViewById<ImageButton>(R.id.change_dialog_addPeriod_Btn)
        val delete = dialogView.findViewById<ImageButton>(R.id.change_dialog_delete_Btn)

        val title = dialogView.findViewById<TextView>(R.id.change_dialog_diary_title_textView)

        // Hidden before the listeners are attached. The delete listener below is still set, but a
        // GONE view cannot be tapped.
        delete.visibility = View.GONE

        // With a null dialogTitle, the title text from the layout stays.
        if (dialogTitle != null) {
            title.text = dialogTitle
        }

        addEmotion?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.EMOTION)
        }

        addNote?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.NOTE)
        }

        addPeriod?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.PERIOD)
        }

        delete?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.DELETE)
        }

        addSex?.setOnClickListener {
            dialog.dismiss()
            callback(DiaryType.SEX)
        }

        dialog.show()
    }

    /**
     * Shows a popup picker so the user can choose their current emotional state.
     * The dialog has four buttons (No / Happy / Normal / Sad) and invokes
     * [callback] with the selected [EmotionState] plus the given [position].
     */
    fun showAddEmotionDialog(activity: Activity, position: Int, callback: (EmotionState, Int) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.custom_add_emotion_dialog, null, false)

        val dialog = createDialog(activity, dialogView)

        val no_btn = dialogView.findViewById<ImageButton>(R.id.emotion_dialog_no_btn)
        val happy_btn = dialogView.findViewById<ImageButton>(R.id.emotion_dialog_happy_btn)
        val normal_btn = dialogView.findViewById<ImageButton>(R.id.emotion_dialog_normal_btn)
        val sad_btn = dialogView.findViewById<ImageButton>(R.id.emotion_dialog_sad_btn)

        // Here the callback runs before dismiss, the reverse of the diary dialogs. position is
        // passed through unchanged so the caller can find the row it belongs to.
        no_btn.setOnClickListener {
            callback(EmotionState.NO, position)
            dialog.dismiss()
        }

        happy_btn.setOnClickListener {
            callback(EmotionState.HAPPY, position)
            dialog.dismiss()
        }

        normal_btn.setOnClickListener {
            callback(EmotionState.NORMAL, position)
            dialog.dismiss()
        }

        sad_btn.setOnClickListener {
            callback(EmotionState.SAD, position)
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Shows a popup picker so the user can choose period-blood strength.
     * The dialog has four buttons (No blood / Small / Normal / Heavy) and
     * invokes [callback] with the selected [PeriodStrength] plus the given [position].
     */
    fun showPeriodeDialog(activity: Activity, position: Int, callback: (PeriodStrength, Int) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.custom_add_periode_dialog, null, false)

        val dialog = createDialog(activity, dialogView)

        dialog.setContentView(R.layout.custom_add_periode_dialog)

        val no_blood_btn = dialogView.findViewById<ImageButton>(R.id.periode_dialog_no_blood_btn)
        val small_blood_btn = dialogView.findViewById<ImageButton>(R.id.periode_dialog_small_blood_btn)
        val normal_blood_btn = dialogView.findViewById<ImageButton>(R.id.periode_dialog_normal_blood_btn)
        val heavy_blood_btn = dialogView.findViewById<ImageButton>(R.id.periode_dialog_heavy_blood_btn)

        // Each strength, NO included, is reported together with the unchanged position after the
        // dialog is dismissed.
        no_blood_btn?.setOnClickListener {
            dialog.dismiss()
            callback(PeriodStrength.NO, position)
        }

        small_blood_btn?.setOnClickListener {
            dialog.dismiss()
            callback(PeriodStrength.SMALL, position)
        }

        normal_blood_btn?.setOnClickListener {
            dialog.dismiss()
            callback(PeriodStrength.NORMAL, position)
        }

        heavy_blood_btn?.setOnClickListener {
            dialog.dismiss()
            callback(PeriodStrength.HEAVY, position)
        }

        dialog.show()
    }


    /**
     * Edits a free-text note. A non-null currentNote fills the field and hides the close button. A
     * null note hides the delete button instead, so only one of the two is visible. Save reports
     * the text or null, delete reports null, and close reports nothing.
     */
    fun showNoteDialog(activity: Activity, currentNote: String?, callback: (String?) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.custom_add_note_dialog, null, false)

        val dialog = createDialog(activity,dialogView)

        val editText = dialogView.findViewById<EditText>(R.id.note_dialog_editText)
        val close = dialogView.findViewById<Button>(R.id.note_dialog_close_Btn)
        val delete = dialogView.findViewById<Button>(R.id.note_dialog_delete_Btn)
        val save = dialogView.findViewById<Button>(R.id.note_dialog_save_btn)


        if (currentNote != null) {
            editText.setText(currentNote)
        }


        if (currentNote != null) {
            close.visibility = View.GONE
        } else {
            delete.visibility = View.GONE
        }



        // Close only dismisses, so the note the caller holds stays unchanged.
        close.setOnClickListener {
            dialog.dismiss()
        }

        // Delete reports null, which the caller can treat as removing the note.
        delete.setOnClickListener {
            callback(null)
            dialog.dismiss()
        }

        save.setOnClickListener {
            // Only a fully empty field is turned into null. "" gives null. "  " is blank but has
            // length 2, so it is passed on unchanged, like any other text.
            if (editText.text.isBlank()) {
                if (editText.text.length > 0) {
                    callback(editText.text.toString())
                } else {
                    callback(null)
                }
            } else {
                callback(editText.text.toString())
            }
            // The dialog is dismissed after the callback in every branch.
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Asks the user to confirm inserting or removing the ring. INSERTTODAY selects the insert
     * texts, and every other RingDialogAction gets the removal texts. Yes reports DONE, and No
     * reports nothing.
     */
    fun showRingActionDialog(activity: Activity, ringDialogAction: RingDialogAction, callback: (RingActionResult) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.dialog_ring_action, null, false)

        val dialog = createDialog(activity,dialogView)

        val title = dialogView.findViewById<TextView>(R.id.dialog_ring_action_title)
        val description = dialogView.findViewById<TextView>(R.id.dialog_ring_action_description)
        val btnOneWeek = dialogView.findViewById<Button>(R.id.dialog_ring_action_btn_oneWeek)
        val btnNewRing = dialogView.findViewById<Button>(R.id.dialog_ring_action_btn_newRing)

        val btnYes = dialogView.findViewById<Button>(R.id.dialog_ring_action_btn_yes)
        val btnNo = dialogView.findViewById<Button>(R.id.dialog_ring_action_btn_no)


        // Both extra buttons start hidden. They are shown only in the removal branch for premium
        // users, so an insert dialog never offers them.
        btnNewRing.visibility = View.GONE
        btnOneWeek.visibility = View.GONE
        if (ringDialogAction == RingDialogAction.INSERTTODAY) {
            title.text = activity.getString(R.string.insert_ring_title)
            description.text = activity.getString(R.string.insert_ring_question_text)
        } else {
            title.text = activity.getString(R.string.remove_ring_title)
            description.text = activity.getString(R.string.remove_ring_question_text)
            // The premium check from InAppHandler decides whether ONEWEEKLONGER and NEWRING are
            // offered. Their listeners are attached only in that case.
            if (InAppHandler.getInstance(activity).isPremium()) {
                btnOneWeek.visibility = View.VISIBLE
                btnNewRing.visibility = View.VISIBLE
                btnOneWeek.setOnClickListener {
                    dialog.dismiss()
                    callback.invoke(RingActionResult.ONEWEEKLONGER)
                }

                // The order differs from ONEWEEKLONGER: here the callback runs while the dialog is
                // still showing.
                btnNewRing.setOnClickListener {
                    callback.invoke(RingActionResult.NEWRING)
                    dialog.dismiss()
                }
            }
        }

        // DONE is reported for both insert and removal. The caller has to keep track of which
        // action it asked about.
        btnYes.setOnClickListener {
            callback.invoke(RingActionResult.DONE)
            dialog.dismiss()
        }

        btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Lets the user pick an integer from minValue to maxValue, inclusive, and reports it on
     * Change; Cancel reports nothing. Back presses and outside taps are turned off, so one of the
     * two buttons must close the dialog. openInCalendar defaults to true, and the root view then
     * gets the dialogBackground colour.
     */
    fun showNumberPicker(activity: Activity, title: String, subTitle: String, minValue: Int, maxValue: Int, openInCalendar: Boolean = true, callback: (Int) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.dialog_number_picker, null, false)

        if (openInCalendar) {
            dialogView.setBackgroundColor(activity.resources.getColor(R.color.dialogBackground))
        }

        val dialog = createDialog(activity,dialogView)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val titleText = dialogView.findViewById<TextView>(R.id.dialog_number_picker_title)
        val subTitleText = dialogView.findViewById<TextView>(R.id.dialog_number_picker_description)
        val numberPicker = dialogView.findViewById<NumberPicker>(R.id.dialog_number_picker)
        val changeBtn = dialogView.findViewById<Button>(R.id.dialog_number_picker_change_btn)
        val cancelBtn = dialogView.findViewById<Button>(R.id.dialog_number_picker_cancel_btn)


        titleText.text = title
        subTitleText.text = subTitle

        // The minimum is set before the maximum. The picker's starting value is not set here, so
        // it comes from the layout or from the picker itself.
        numberPicker.minValue = minValue
        numberPicker.maxValue = maxValue


        // The value is read when Change is tapped, so it reflects the picker's last position.
        changeBtn.setOnClickListener {
            dialog.dismiss()
            callback(numberPicker.value)
        }

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }


    /**
     * Offers ring changes for a date picked in the calendar. The user can skip the pause, shorten
     * the pause or start a new ring, and each choice is reported through the callback, while Close
     * reports nothing. Back presses and outside taps cannot close it.
     */
    fun showRingActionsInCalendar(activity: Activity, ringData: RingObject, selectedDate: LocalDateTime, callback: (RingActionResult) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.dialog_calendar_ring_changes, null, false)

        val dialog = createDialog(activity,dialogView)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        val skipPause = dialogView.findViewById<Button>(R.id.dialog_ringActionCalendar_SkipPause)
        val subTitle = dialogView.findViewById<TextView>(R.id.dialog_ringActionCalendar_SubTitle)
        val shortenBtn = dialogView.findViewById<Button>(R.id.dialog_ringActionCalendar_ShortenPause)
        val newRing = dialogView.findViewById<Button>(R.id.dialog_ringActionCalendar_NewRing)
        val close = dialogView.findViewById<Button>(R.id.dialog_ringActionCalendar_CloseBtn)

        // The insert and removal dates use MEDIUM style and the selected date uses SHORT. The
        // three strings fill the message format in that order: insert, removal, selected.
        val insertAsString = Utils.toDateString(ringData.insertDate, FormatStyle.MEDIUM)
        val removeAsString = Utils.toDateString(ringData.removeDate, FormatStyle.MEDIUM)
        val selectedDateAsString = Utils.toDateString(selectedDate, FormatStyle.SHORT)

        subTitle.text = String.format(activity.getString(R.string.RingChangeDialog_Message), insertAsString, removeAsString, selectedDateAsString)


        skipPause.setOnClickListener {
            dialog.dismiss()
            callback(RingActionResult.SKIPPAUSE)
        }

        shortenBtn.setOnClickListener {
            dialog.dismiss()
            callback(RingActionResult.SHORTENPAUSE)
        }

        newRing.setOnClickListener {
            dialog.dismiss()
            callback(RingActionResult.NEWRING)
        }

        close.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Asks about a planned insert or removal that was not recorded. The user reports whether it
     * happened as planned (ASPLANED) or on another day (OTHERDAY). There is no close button and
     * the dialog cannot be cancelled, so one of the two must be chosen.
     */
    fun showRingActionMissingDialog(activity: Activity, date: LocalDateTime, ringDialogAction: RingDialogAction, callback: (RingActionResult) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.dialog_ring_action_missing, null, false)

        val dialog = createDialog(activity,dialogView)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        val textView_title = dialogView.findViewById<TextView>(R.id.dialog_ringActionMissing_Title)
        val textView_subTitle = dialogView.findViewById<TextView>(R.id.dialog_ringActionMissing_SubTitle)
        val btn_asPlanned = dialogView.findViewById<Button>(R.id.dialog_ringActionMissing_AsPlanned)
        val btn_otherDay = dialogView.findViewById<Button>(R.id.dialog_ringActionMissing_OtherDay)

        val dateAsString = Utils.getDateAsString(date)

        var title = ""
        var subTitle = ""

        // NOTINSERT selects the insert wording, and every other action falls through to the
        // removal wording. Both messages take the formatted date as their only argument.
        if (ringDialogAction == RingDialogAction.NOTINSERT) {
            title = activity.getString(R.string.RingActionInsertMissing_Title)
            subTitle = String.format(activity.getString(R.string.RingActionInsertMissing_Message), dateAsString)
        } else {
            title = activity.getString(R.string.RingActionRemoveMissing_Title)
            subTitle = String.format(activity.getString(R.string.RingActionRemoveMissing_Message), dateAsString)
        }

        textView_title.text = title
        textView_subTitle.text = subTitle


        btn_asPlanned.setOnClickListener {
            dialog.dismiss()
            callback(RingActionResult.ASPLANED)
        }

        btn_otherDay.setOnClickListener {
            dialog.dismiss()
            callback(RingActionResult.OTHERDAY)
        }

        dialog.show()

    }


    /**
     * Edits the two reminder texts in a plain Dialog built with setContentView. Because of that,
     * the views are looked up on the dialog itself, not on an inflated view.
     */
    fun showDialogReminderTime(context: Context, oldInsertReminderText: String?, oldRemoveReminderText: String?, callback: (insertText: String?, removeText: String?) -> Unit) {
        val dialog = Dialog(context)

        dialog.setContentView(R.layout.dialog_reminder_text)

        val window = dialog.window

        val cancel_btn = dialog.findViewById<Button>(R.id.dialog_reminder_cancel_btn)
        val save_btn = dialog.findViewById<Button>(R.id.dialog_reminder_save_btn)
        val newInsertReminderText = dialog.findViewById<EditText>(R.id.dialog_reminder_insertMessage_editText)
        val newRemoveReminderText = dialog.findViewById<EditText>(R.id.dialog_reminder_removeMessage_editText)

        // A null old text leaves the field empty. Saving an empty field then sends null back for
        // that text.
        newInsertReminderText.setText(oldInsertReminderText)
        newRemoveReminderText.setText(oldRemoveReminderText)

        // The dialog is dismissed first, but the texts are still read afterwards from the EditText
        // references held here.
        save_btn.setOnClickListener {
            dialog.dismiss()
            val insertText = newInsertReminderText.text.toString()
            val removeText = newRemoveReminderText.text.toString()
            // Blank texts are passed on as null
            callback(if (insertText.isNotBlank()) insertText else null, if (removeText.isNotBlank()) removeText else null)
        }

        cancel_btn.setOnClickListener {
            dialog.dismiss()
        }

        // A transparent window background lets the layout's own shape show. A MATCH_PARENT width
        // with a WRAP_CONTENT height makes the dialog span the screen width, centred.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        dialog.show()
    }

    /**
     * Shows a progress dialog with the given title and returns it. It has no button, so the caller
     * keeps the returned Dialog and dismisses it when the work ends. Cancelability is left at its
     * default, so a back press can also close it.
     */
    fun showProgressDialog(context: Context, title: String): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_progress)

        val window = dialog.window
        val title_textView = dialog.findViewById<TextView>(R.id.dialog_progress_title)
        title_textView.text = title


        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)

        // Shown before it is returned, so the caller always gets a dialog that is already visible.
        dialog.show()

        return dialog
    }


    /**
     * Tells the user that the exact-alarm permission is missing and then opens the matching system
     * settings screen. A FragmentActivity is passed to createDialog as a plain Activity.
     */
    fun showMissingPermission(activity: FragmentActivity) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.dialog_missing_permission, null, false)

        val dialog = createDialog(activity,dialogView)

        // Made non-cancellable so that the user closes it through the settings button.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)


        val btn_settings = dialogView.findViewById<Button>(R.id.dialog_missing_permission_settings_btn)


        // The button only dismisses. The settings screen is launched from the dismiss listener
        // below.
        btn_settings.setOnClickListener {
            dialog.dismiss()
        }

        // Opens the exact alarm permission settings once the dialog is closed
        dialog.setOnDismissListener {
            val intent = Intent()
            intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            activity.startActivity(intent)
        }

        dialog.show()

    }


    /**
     *
     * TELECLINIC
     *
     */


    internal fun showDialogForNewRingPack(activity: Activity, callback: (RingPackResult) -> Unit) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        // Offers the choices for a new ring pack: TELECLINIC, BUYRINGS, or the close button, which
        // reports nothing. Back presses and outside taps cannot close it.
        dialogView = layoutInflater.inflate(R.layout.dialog_new_ring_pack, null, false)

        val dialog = createDialog(activity,dialogView)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val btn_teleClinic = dialogView.findViewById<Button>(R.id.dialog_teleClinic_action_btn)
        val closeBtn = dialogView.findViewById<ImageButton>(R.id.dialog_new_ring_close_btn)
        val buyRings = dialogView.findViewById<Button>(R.id.dialog_ring_pack_btn)


        // Set to visible here, whatever visibility the layout gives it.
        btn_teleClinic.visibility = View.VISIBLE

        btn_teleClinic.setOnClickListener {
            dialog.dismiss()
            callback.invoke(RingPackResult.TELECLINIC)
        }


        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        buyRings.setOnClickListener {
            dialog.dismiss()
            callback.invoke(RingPackResult.BUYRINGS)
        }

        dialog.show()
        // Logged to Crashlytics after the dialog is shown, as a breadcrumb attached to later crash
        // reports.
        FirebaseCrashlytics.getInstance().log("Show buy new pill pack dialog")
    }


    /**
     * Lets the user choose how many new rings to add and stores that count directly through
     * SettingsModel; it has no callback. The close button dismisses without changing anything.
     */
    internal fun showBuyRingsDialog(activity: Activity) {
        val dialogView: View
        val layoutInflater: LayoutInflater
        layoutInflater = activity.layoutInflater

        dialogView = layoutInflater.inflate(R.layout.dialog_update_ring_pack, null, false)

        val dialog = createDialog(activity,dialogView)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Starts at 3 and changes only through the picker's change listener, so confirming without
        // moving the picker sends 3.
        var ringCount = 3;

        val ringPicker = dialogView.findViewById<NumberPicker>(R.id.newRingNumberPicker)
        val button = dialogView.findViewById<Button>(R.id.dialog_update_ring_pack_btn)
        val closeBtn = dialogView.findViewById<ImageButton>(R.id.dialog_ring_pack_close_btn)


        // Keeps ringCount equal to the picker's newest value. The picker and the old value are
        // ignored.
        ringPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            ringCount = newVal
        }

        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        // The picked count of new rings is added to the stored count of rings left.
        button.setOnClickListener {
            // The activity is cast to OverViewActivity, so this throws ClassCastException on tap
            // if the dialog is shown from any other activity. The empty completion lambda ignores
            // the result, and the dialog is dismissed as soon as the call returns.
            SettingsModel(activity as OverViewActivity).updateRingCount(ringCount) { }
            dialog.dismiss()
        }


        dialog.show()

        // Writes the same Crashlytics breadcrumb as showDialogForNewRingPack, so the log alone
        // does not show which of the two dialogs appeared.
        FirebaseCrashlytics.getInstance().log("Show buy new pill pack dialog")

    }

}
