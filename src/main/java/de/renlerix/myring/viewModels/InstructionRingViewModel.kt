/*
 * Collects the settings for a ring cycle from the setup screen and keeps them in fields.
 * Number-picker listeners set the ring and pause lengths and the ring counts, a DatePickerDialog
 * sets the insert date, and a toggle sets whether the reminder is active. The chosen date is
 * accepted only if it is not in the future and lies no more than ringDays + ringPause days back;
 * otherwise a warning banner appears. On next/save, premium users carry the values in a Bundle to
 * the reminder screen. All other users save them at once through SettingsModel, with a fixed 9:00
 * reminder time and a progress dialog shown until the callback returns.
 */
package de.renlerix.myring.viewModels

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.findNavController
import cn.pedant.SweetAlert.SweetAlertDialog
import com.shasin.notificationbanner.Banner
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SettingsModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * The Ringviewmodel holds all the data displayed from the UI and has the application logic behind it.
 *
 * @property settingsModel an instance of the Model-Class [SettingsModel], needed to communicate with
 * the backend.
 */

class InstructionRingViewModel(private val activity: OverViewActivity) : ViewModel() {

    private val settingsModel: SettingsModel = SettingsModel(activity)
    /**
     * Built once in init and reused for every save: shown before saveSettings and dismissed in its
     * callback.
     */
    private var loadingDialog: SweetAlertDialog? = null
    /**
     * Only the non-premium save sends this map; the premium Bundle does not carry a reminder time.
     */
    private val reminderTime: HashMap<String, Int> = hashMapOf(Constants.HOUR_KEY to 9, Constants.MINUTE_KEY to 0)

    /**
     * These defaults (21 + 7 = 28 days) set the validation window and are the values saved if the
     * user never moves a picker, since the listeners fire only on a change.
     */
    private var ringDays : Int = 21
    private var ringPause : Int = 7
    private var currentRingCount : Int = 2
    private var reminderRingCount : Int = 1


    /**
     * Starts as true, so ring counts are included unless the UI sets it to false.
     */
    var ringReminderIsActive : MutableLiveData<Boolean> = MutableLiveData(true)
    var ringInsertDateString : MutableLiveData<String> = MutableLiveData()

    // Setting the insert time also updates the displayed date string
    private var insertTimeInMilliseconds : Long = Utils.getDateWithoutTime()
        set(value) {
            field = value
            ringInsertDateString.value =
                Utils.getDateAsString(
                    field
                )
        }
    /**
     * Decides which branch onNextOrSavePressed takes.
     */
    var isPremiumUser : MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * DatePickerDialog reports months as 0–11, so picking March gives 2, which becomes 3 for
     * LocalDate, Joda and Utils.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { picker, year, monthOfYear, dayOfMonth ->

        val monthOfYearForList: Int = monthOfYear + 1
        // On a rejected date the previous insert time stays as it was.
        if(validateUserInputDate(picker, year, monthOfYearForList , dayOfMonth)) insertTimeInMilliseconds = Utils.getDateWithoutTime(year, monthOfYearForList , dayOfMonth)
    }

    init {
        isPremiumUser.value = InAppHandler.getInstance(activity).isPremium()
        // A property initializer bypasses the custom setter, so assigning the value here runs the
        // setter and fills ringInsertDateString for the UI at start.
        insertTimeInMilliseconds = Utils.getDateWithoutTime()
        setupLoadingDialog()
    }

    /**
     * A new ring or pause length changes the validation window for dates picked after it.
     */
    val ringDayListener = com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        ringDays = newVal
    }

    val ringPauseListener = com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        ringPause = newVal
    }

    val currentRingCountListener = com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        currentRingCount = newVal
    }

    val reminderRingCountListener = com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
        reminderRingCount = newVal
    }

     /**
      * Opens the picker on today's date; the result is handled by dateSetListener.
      */
     fun onSelectRingInsertDate() {
        val mcurrentDate = Calendar.getInstance()
        val mYear = mcurrentDate.get(Calendar.YEAR)
        val mMonthOfYear = mcurrentDate.get(Calendar.MONTH)
        val mDayOfMonth = mcurrentDate.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(activity, dateSetListener, mYear, mMonthOfYear, mDayOfMonth).show()
    }

     fun onNextOrSavePressed(view: View) {
         if(isPremiumUser.value == true){
             val bundle: Bundle = Bundle()
             bundle.putLong(Constants.INSERTDATE, insertTimeInMilliseconds)
             bundle.putInt(Constants.RINGDAYS, ringDays)
             bundle.putInt(Constants.RINGPAUSE, ringPause)
             // When the reminder is off, the count keys are left out of the Bundle entirely.
             if(ringReminderIsActive.value == true) {
                 bundle.putInt(Constants.RINGCOUNT, currentRingCount)
                 bundle.putInt(Constants.REMRINGCOUNT, reminderRingCount)
             }
             view.findNavController().navigate(R.id.toInstructionReminder, bundle)

         } else {

             loadingDialog?.show()
             // Passes null counts when the reminder is off.
             val ringCount =  if (ringReminderIsActive.value == true) currentRingCount else null
             val ringReminderCount =  if (ringReminderIsActive.value == true) reminderRingCount else null

             settingsModel.saveSettings(
                 activity,
                 insertTimeInMilliseconds,
                 ringDays,
                 ringPause,
                 reminderTime,
                 ringCount,
                 ringReminderCount
             ) { exception ->
                 loadingDialog?.dismissWithAnimation()
                 // On failure the user stays on this screen; return@saveSettings leaves only the
                 // callback lambda.
                 if (exception != null) {
                     val sd = SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                     sd.setTitleText("Error")
                     sd.setContentText("Your ring data could not be saved, if the error still occurs, please contact us.")
                     sd.show()
                     return@saveSettings
                 }
                 view.findNavController()
                     .navigate(R.id.action_instructionRingFragment_to_navigation_home)
             }
         }
    }

    /**
     * Checks if the time difference between today and the user input from the DatePicker is not to far away.
     *
     * <p>A Ring has a maximum duration of [ringDays] + [ringPause] days, if the inserted
     * insertTime has a bigger time difference from now on, a hint of this problem will
     * be displayed.
     *
     * @param view [View] -> the view, needed to display the banner notification
     *
     */
    private fun  validateUserInputDate(view: View, year: Int, monthOfYear: Int, dayOfMonth: Int ) : Boolean {

        // java.time needs API 26, so older devices use Joda-Time for the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)   {
            val currentDate: LocalDate = LocalDate.now()
            val insertDate = LocalDate.of(year, monthOfYear,  dayOfMonth)
            // Positive for past dates: an insert date 10 days ago gives 10, tomorrow gives -1 and
            // is rejected.
            val days : Long = insertDate.until(currentDate, ChronoUnit.DAYS)
            return if(days <=  (ringDays + ringPause) && days >= 0){
                true
            } else {
                Banner.make(view, activity, Banner.WARNING, activity.getString(R.string.selected_ring_insert_date_not_valid_text), Banner.TOP).show()
                false
            }
        } else {

            // Builds the chosen date at midnight, local time.
            val checkDate = DateTime(year, monthOfYear, dayOfMonth, 0, 0, 0)

                val daysBetween: Days =
                    Days.daysBetween(checkDate.withTimeAtStartOfDay(), DateTime.now().withTimeAtStartOfDay())
                // Both dates are truncated to the start of the day, so the time of day never
                // shifts the count.
                val days = daysBetween.days

                // This branch accepts 0 up to ringDays + ringPause days, which is 0 to 28 with the
                // defaults, as the branch above does.
                if ((checkDate.isBeforeNow || checkDate.isEqualNow) && days in 0..ringDays + ringPause) return true
            Banner.make(
                view,
                activity,
                Banner.WARNING,
                activity.getString(R.string.selected_ring_insert_date_not_valid_text),
                Banner.TOP
            ).show()

                return false


        }
    }

    /**
     * Creates the loading dialog.
     */
    private fun setupLoadingDialog() {
        // The dialog is only built here and is not shown until a non-premium save starts.
        loadingDialog = SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE)
        loadingDialog!!.progressHelper.barColor =
            ResourcesCompat.getColor(activity.resources, R.color.colorPrimary, null)
        loadingDialog!!.setTitleText(activity.getString(R.string.saving_progress_dialog_text))
    }

}
