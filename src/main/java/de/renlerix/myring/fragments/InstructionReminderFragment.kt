/*
 * Collects the reminder settings for a ring and saves them together with ring values passed in the
 * fragment arguments. These settings are a reminder time (default 9:00), optional insert and
 * removal messages, and two calendar colours. Time changes come from a TimePickerDialog that
 * writes into reminderTime. Colour changes come from a SharedPreferences listener that updates
 * insertColor or removeColor and tints the matching button. The save button shows a progress
 * dialog and calls SettingsModel.saveSettings. Its callback then either shows an error dialog or
 * navigates to the overview page.
 */
package de.renlerix.myring.fragments

import android.app.TimePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cn.pedant.SweetAlert.SweetAlertDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SettingsModel
import java.util.Calendar
import java.util.HashMap

class InstructionReminderFragment : Fragment(){
    /**
     * Assigned in onCreate only when the host activity is an OverViewActivity, and used by
     * saveSettings.
     */
    private lateinit var settingsModel: SettingsModel

    /**
     * Starting colours, kept until the preference listener reports a new value. Because they are
     * fields, they survive view recreation and re-tint the buttons in onViewCreated.
     */
    private var insertColor = Color.parseColor("#008000")
    private var removeColor = Color.parseColor("#ffa500")

    private lateinit var colorPreference: SharedPreferences
    private lateinit var sharedPreferenceListener: SharedPreferences.OnSharedPreferenceChangeListener
    private var loadingDialog: SweetAlertDialog? = null

    private var inserDate: Long = 0

    private var ringDays: Int = 0
    private var ringPause: Int = 0
    /**
     * Holds the hour under Constants.HOUR_KEY and the minute under Constants.MINUTE_KEY. It is
     * seeded with 9 and 0 in onCreate, so the !! reads later never see a missing value. The whole
     * map is passed to saveSettings.
     */
    private val reminderTime = HashMap<String?, Int?>()
    private var ringCount : Int? = null
    private var reminderRingCount: Int? = null
    /**
     * Read from the system setting in onCreate. It controls both the button label format and the
     * picker's 12/24-hour mode.
     */
    private var is24HourFormat = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the ring values keep their defaults (0 and null). The ring counts are
        // only passed while the ring reminder is on; absent, they stay null.
        arguments?.let {
            // requireArguments() returns the same bundle as it here, so these reads only run when
            // arguments exist.
            inserDate = requireArguments().getLong(Constants.INSERTDATE)
            ringDays = requireArguments().getInt(Constants.RINGDAYS)
            ringPause = requireArguments().getInt(Constants.RINGPAUSE)
            ringCount = if (it.containsKey(Constants.RINGCOUNT)) it.getInt(Constants.RINGCOUNT) else null
            reminderRingCount = if (it.containsKey(Constants.REMRINGCOUNT)) it.getInt(Constants.REMRINGCOUNT) else null
        }
        if (activity is OverViewActivity) {
            settingsModel = SettingsModel(activity as OverViewActivity)
        }
        // The listener is registered here, removed in onDestroyView and registered again in
        // onViewCreated for each new view.
        setupColorChangedListener()
        is24HourFormat = DateFormat.is24HourFormat(context)

        reminderTime[Constants.HOUR_KEY] = 9
        reminderTime[Constants.MINUTE_KEY] = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLoadingDialog()
        colorPreference.registerOnSharedPreferenceChangeListener(sharedPreferenceListener)

        // Tints from the current colour fields, so a colour picked before the view was recreated
        // is shown again.
        requireView().findViewById<Button>(R.id.instruction_calendar_insert_color_btn).background.setTint(insertColor)
        requireView().findViewById<Button>(R.id.instruction_calendar_remove_color_btn).background.setTint(removeColor)

        val reminderTimeHour = reminderTime[Constants.HOUR_KEY]!!
        val reminderTimeMinute = reminderTime[Constants.MINUTE_KEY]!!

        val urgent_ring_time = Utils.getTimeFormatted(reminderTimeHour, reminderTimeMinute, is24HourFormat)
        requireView().findViewById<Button>(R.id.instrucation_reminder_reminderTime_Btn).text = urgent_ring_time

        requireView().findViewById<Button>(R.id.instrucation_reminder_reminderTime_Btn).setOnClickListener {
            val calendar = Calendar.getInstance()

            // Writing the choice into reminderTime makes the next picker open at it and makes
            // saveSettings send it.
            val listener: TimePickerDialog.OnTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, min ->
                calendar[Calendar.HOUR_OF_DAY] = hour
                calendar[Calendar.MINUTE] = min

                reminderTime[Constants.HOUR_KEY] = hour
                reminderTime[Constants.MINUTE_KEY] = min

                val urgentTime = Utils.getTimeFormatted(hour, min, is24HourFormat)

                requireView().findViewById<Button>(R.id.instrucation_reminder_reminderTime_Btn).text = urgentTime
            }

            // The picker opens at the last chosen time, for example 9:00 before any choice.
            val hourReminderTime = reminderTime[Constants.HOUR_KEY]!!
            val minReminderTime = reminderTime[Constants.MINUTE_KEY]!!

            TimePickerDialog(requireContext(), listener, hourReminderTime, minReminderTime, is24HourFormat).show()
        }

        requireView().findViewById<Button>(R.id.instruction_calendar_insert_color_btn).setOnClickListener {
            // The dialog id tells the two colour choices apart. The dialog is shown on the
            // activity, so this fragment sees the colour only through the preference listener.
            ColorPickerDialog.newBuilder()
                .setDialogId(Constants.INSERTCOLORDIALOGID)
                .setAllowCustom(false)
                .show(activity)
        }

        requireView().findViewById<Button>(R.id.instruction_calendar_remove_color_btn).setOnClickListener {
            ColorPickerDialog.newBuilder()
                .setDialogId(Constants.REMOVECOLORDIALOGID)
                .setAllowCustom(false)
                .show(activity)
        }

        requireView().findViewById<Button>(R.id.instruction_save_btn).setOnClickListener {
            saveSettings()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instruction_reminder, container, false)
    }

    /**
     * Pairs with the registration in onViewCreated. The listener calls requireView, which needs a
     * view to exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        colorPreference.unregisterOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    private fun saveSettings(){
        loadingDialog?.show()

        // A message is non-null exactly when its field holds at least one character, whitespace
        // included. For example, "" gives null and " " gives " ".
        var insert_message: String? = null
        var removal_message: String? = null

        if (requireView().findViewById<EditText>(R.id.instruction_reminder_insertMessage_editText).text.toString().isNotEmpty()) {
             insert_message = requireView().findViewById<EditText>(R.id.instruction_reminder_insertMessage_editText).text.toString()
        }else if(requireView().findViewById<EditText>(R.id.instruction_reminder_insertMessage_editText).text?.isNotBlank() == true) {
            insert_message = requireView().findViewById<EditText>(R.id.instruction_reminder_insertMessage_editText).text.toString()
        }

        if (requireView().findViewById<EditText>(R.id.instruction_reminder_removeMessage_editText).text.toString().isNotEmpty()) {
            removal_message = requireView().findViewById<EditText>(R.id.instruction_reminder_removeMessage_editText).text.toString()
        }else if(requireView().findViewById<EditText>(R.id.instruction_reminder_removeMessage_editText).text?.isNotBlank() == true) {
            removal_message = requireView().findViewById<EditText>(R.id.instruction_reminder_removeMessage_editText).text.toString()
        }

        // The callback gets an exception or null. The progress dialog is dismissed in both cases.
        settingsModel.saveSettings(requireContext(),
            inserDate,
            ringDays,
            ringPause,
            reminderTime,
            ringCount,
            reminderRingCount,
            insert_message,
            removal_message,
            insertColor,
            removeColor) { exception ->
            loadingDialog?.dismissWithAnimation()

            // On failure the fragment stays open with the entries untouched, so saving can be
            // tried again. On success it moves to the overview page.
            if (exception != null) {
                // show error dialog because of exceptions
                val dialog = SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                dialog.titleText = "Error"
                dialog.setContentText("Your ring data could not be saved, if the error still occurs, please contact us.")
                dialog.show()
            } else {
                val navController = findNavController()
                navController.navigate(R.id.toOverViewPage)
            }
        }
    }

    private fun setupColorChangedListener(){
        // Colour values are read from the private preferences file named by
        // Constants.CALENDARSHAREDPREFERENCEKEY.
        colorPreference = requireContext().getSharedPreferences(Constants.CALENDARSHAREDPREFERENCEKEY, Context.MODE_PRIVATE)

        sharedPreferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            val keyValue: Int = colorPreference.getInt(key, -1)

            // getInt returns -1 for a key absent from the file, and such changes are ignored. A
            // colour stored as -1 is skipped as well.
            if (keyValue == -1){
                return@OnSharedPreferenceChangeListener
            }else{
                if (key == Constants.INSERTCOLOR_KEY){
                    val button = requireView().findViewById<Button>(R.id.instruction_calendar_insert_color_btn)
                    val background = button.background

                    // Only StateListDrawable backgrounds are re-tinted. The field is updated
                    // either way, so saving still uses the new colour.
                    if (background is StateListDrawable) {
                        background.setTint(keyValue)
                    }

                    insertColor = keyValue
                }else if (key == Constants.REMOVECOLOR_KEY){
                    val button = requireView().findViewById<Button>(R.id.instruction_calendar_remove_color_btn)
                    val background = button.background

                    if (background is StateListDrawable) {
                        background.setTint(keyValue)
                    }

                    removeColor = keyValue
                }
            }
        }

        colorPreference.registerOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    private fun setupLoadingDialog(){
        // A new dialog is built for each view. saveSettings shows it, and the save callback
        // dismisses it.
        loadingDialog = SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE)
        loadingDialog?.progressHelper?.barColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        loadingDialog?.titleText = getString(R.string.saving_progress_dialog_text)
    }
}
