/*
 * Settings screen for the ring schedule. It loads the single settings row and today's ring record
 * from the database and passes both to the list adapter, which reports taps back through
 * onSettingClicked. Most edits follow one path: a confirmation or picker dialog, a write through
 * SettingsModel, the same value mirrored into the adapter so the list updates, then a Snackbar.
 * Premium-only entries open the in-app purchase screen instead. Color values arrive through a
 * listener on a separate shared preferences file, registered in onCreate and removed in onDestroy
 * or before a reset. A review request starts early so a later rate tap can open the review flow.
 */
package de.renlerix.myring.fragments

import adil.dev.lib.materialnumberpicker.dialog.NumberPickerDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TimePicker
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import de.renlerix.myring.R
import de.renlerix.myring.Interfaces.SettingsAdapterContract
import de.renlerix.myring.adapters.SettingsAdapter
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SettingsModel
import de.renlerix.myring.model.enums.SettingsType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import org.jetbrains.anko.runOnUiThread

/**
 * Acts as the adapter's callback target: SettingsAdapter calls onSettingClicked with the tapped
 * entry's type and, for some entries, new data.
 */
class SettingsFragment : BaseFragment(), SettingsAdapterContract {

    /**
     * Preferences file watched for ring color changes; it must stay the same instance that was
     * registered so the listener can be removed from it.
     */
    private lateinit var colorPreference: SharedPreferences
    /**
     * Kept as a field because unregistering needs the exact listener object that was registered in
     * setupColorChangedListener.
     */
    private lateinit var sharedPreferenceListener: OnSharedPreferenceChangeListener
    /**
     * Created in onViewCreated, so it is usable only after the view exists, not during onCreate.
     */
    private lateinit var settingsModel: SettingsModel
    private lateinit var settingsAdapter: SettingsAdapter
    private lateinit var database: AppDatabase
    private lateinit var sharedPref: SharedPreferences
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Objects
     */
    private lateinit var settingsObject: SettingsObject
    /**
     * Today's ring record. Its insertDate is the base date passed to SettingsModel when ring days,
     * pause days or pause-after-cycles change, and it is reloaded after the insert date changes.
     */
    private var currentRingObject: RingObject? = null
    private lateinit var reviewManager: ReviewManager
    /**
     * Stays null until requestReviewFlow succeeds; showRateDialog does nothing while it is null.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * Registers the color listener and starts the review request before any view exists, so both
     * are ready by the time the list is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPref = requireActivity().getPreferences(Context.MODE_PRIVATE)
        initReviews()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        setupColorChangedListener()
        database = AppDatabase.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Builds the list from stored data, or starts a full reset when no settings row exists yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        overViewActivity.setToolBarTitle(getString(R.string.title_settings))
        settingsModel = SettingsModel(overViewActivity)
        val listView = view.findViewById<ListView>(R.id.settings_listView)

        // Only the first settings row is used; an empty table counts as an app that is not set up.
        val dbSettingsObject = database.settingsDao().getAll()
            .firstOrNull()
        if (dbSettingsObject != null) {
            settingsObject = dbSettingsObject
            currentRingObject =
                database.ringDao().getRingData(LocalDate.now().atStartOfDay())
            if (currentRingObject == null) throw Exception(
                "Could not found current ring data in database"
            )

            settingsAdapter = SettingsAdapter(requireContext())
            // The check above guarantees currentRingObject is non-null here.
            settingsAdapter.setup(settingsObject, currentRingObject!!)
            settingsAdapter.listener = this
            listView.adapter = settingsAdapter
        } else {
            // With no settings there is nothing to show, so the user is sent to the instructions
            // screen.
            resetAllData()
        }
    }

    /**
     * Logs a content selection event each time the fragment becomes visible, not only on first
     * creation.
     */
    override fun onStart() {
        super.onStart()

        // Firebase
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SettingsPage")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SettingsPage")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        Utils.logContentEvent(requireContext(), "Settings")
    }

    /**
     * Matches the registration made in onCreate so the preferences file stops calling into this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        colorPreference.unregisterOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    /**
     * Hides the bottom bar before navigating so the purchase screen is shown without it.
     */
    private fun showInAppView() {
        overViewActivity.bottomNavigationView.visibility = View.GONE
        findNavController().navigate(R.id.action_navigation_settings_to_inAppFragment)
    }

    /**
     * Dispatches a tap by its type. newData is read only for RINGREMINDER; types not listed fall
     * through to the empty else branch.
     */
    override fun onSettingClicked(type: SettingsType, newData: Any?) {
        when (type) {
            SettingsType.RINGINSERTDATE -> showChangeInsertDateDialog(
                getString(R.string.change_text),
                getString(R.string.change_insert_date_dialog_message)
            )
            SettingsType.RINGDAYS -> showChangeRingDays(
                getString(R.string.change_text),
                getString(R.string.change_ring_pause_days_dialog_message)
            )
            SettingsType.RINGPAUSE -> showChangeRingPause(
                getString(R.string.change_text),
                getString(R.string.change_ring_pause_days_dialog_message)
            )
            // Asks for confirmation, then lets the user pick a count between the bounds 1 and 3.
            // The adapter and Snackbar update only when the model's callback reports reloadFlag as
            // true.
            SettingsType.PAUSEAFTERCYCLECOUNT -> {
                val title = getString(R.string.change_text)
                showDialogQuestion(
                    title,
                    getString(R.string.change_pause_after_cycles_dialog_message)
                ) {
                    val numberPicker =
                        NumberPickerDialog(overViewActivity, 1, 3) { currenCount ->
                            lifecycleScope.run {
                                settingsModel.setNewPauseAfterCyclesCount(
                                    currenCount,
                                    currentRingObject!!.insertDate
                                ) { reloadFlag ->
                                    if (reloadFlag) {
                                        settingsAdapter.setNewPauseAfterCyclesCount(currenCount)
                                        Snackbar.make(
                                            requireView(),
                                            R.string.ring_settings_updated,
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }
                    numberPicker.show()
                }
            }
            // The return leaves onSettingClicked entirely, so non-premium users see only the
            // purchase screen.
            SettingsType.REMINDERTIMEIN -> {
                if (!InAppHandler.getInstance(requireContext()).isPremium()) {
                    showInAppView()
                    return
                }

                val listener =
                    TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minute: Int ->
                        lifecycleScope.run {
                            settingsModel.setNewReminderTime(hourOfDay, minute, type)
                            settingsAdapter.setNewReminderTime(hourOfDay, minute, type)
                            Snackbar.make(
                                requireView(),
                                R.string.reminder_time_change_successfully,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                // The picker starts at the stored insert reminder time and uses 12- or 24-hour
                // display to match the device setting.
                TimePickerDialog(
                    requireContext(),
                    listener,
                    settingsObject.reminderTimeInsertHour,
                    settingsObject.reminderTimeInsertMinute,
                    DateFormat.is24HourFormat(context)
                ).show()
            }
            SettingsType.REMINDERTIMEOUT -> {
                if (!InAppHandler.getInstance(requireContext()).isPremium()) {
                    showInAppView()
                    return
                }
                val listener =
                    TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minute: Int ->
                        lifecycleScope.run {
                            settingsModel.setNewReminderTime(hourOfDay, minute, type)
                            settingsAdapter.setNewReminderTime(hourOfDay, minute, type)
                            Snackbar.make(
                                requireView(),
                                R.string.reminder_time_change_successfully,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                // Same flow as the insert reminder, but it starts from the stored removal reminder
                // time.
                TimePickerDialog(
                    requireContext(),
                    listener,
                    settingsObject.reminderTimeRemoveHour,
                    settingsObject.reminderTimeRemoveMinute,
                    DateFormat.is24HourFormat(context)
                ).show()
            }
            SettingsType.REMINDERTEXT -> {
                if (!InAppHandler.getInstance(requireContext()).isPremium()) {
                    showInAppView()
                    return
                }

                DialogHelper.showDialogReminderTime(
                    requireContext(),
                    settingsObject.reminderInsertMessage,
                    settingsObject.reminderRemoveMessage
                ) { newInsertMessage, newRemoveMessage ->
                    val reminderEnabled = !newInsertMessage.isNullOrEmpty() || !newRemoveMessage.isNullOrEmpty()
                    lifecycleScope.run {
                        settingsModel.setNewReminderMessages(newInsertMessage, newRemoveMessage)
                        settingsAdapter.setNewReminderMessage(reminderEnabled)
                        Snackbar.make(
                            requireView(), R.string.ring_settings_updated,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // The adapter passes the updated SettingsObject for this entry; any other newData
            // value is ignored without feedback.
            SettingsType.RINGREMINDER -> {
                if (newData is SettingsObject) {
                    settingsModel.update(newData)
                    Snackbar.make(
                        requireView(), R.string.ring_settings_updated,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            SettingsType.RESET -> showResetSettingsDialog()
            SettingsType.CONTACT -> {
                // The message/rfc822 type set below limits the chooser to apps that handle email.
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "MyRing (Android) - Feedback")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                emailIntent.type = "message/rfc822"
                startActivity(Intent.createChooser(emailIntent, "Select Email App"))
            }
            SettingsType.RATE -> showRateDialog()
            SettingsType.SHARE -> shareApp()
            SettingsType.COLORIN -> {
                if (!InAppHandler.getInstance(requireContext()).isPremium()) {
                    showInAppView()
                    return
                }
                // The dialog id tells the insert color apart from the removal color; custom colors
                // are turned off, so only preset choices can be picked.
                ColorPickerDialog.newBuilder()
                    .setDialogId(Constants.INSERTCOLORDIALOGID)
                    .setAllowCustom(false)
                    .show(overViewActivity)
            }
            SettingsType.COLOROUT -> {
                if (!InAppHandler.getInstance(requireContext()).isPremium()) {
                    showInAppView()
                    return
                }
                ColorPickerDialog.newBuilder()
                    .setDialogId(Constants.REMOVECOLORDIALOGID)
                    .setAllowCustom(false)
                    .show(overViewActivity)
            }
            SettingsType.PRIVACYPOLICY -> {
                // Opens the privacy policy in whatever app handles web links.
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(
                    "http://www.app.example/Apps/BC-Pillen-Erinnerung/BCPill-Privacy-Policy/"
                )
                startActivity(browserIntent)
            }
            else -> {}
        }
    }

    /**
     * Thin wrapper that runs onYes only after the user confirms the question dialog.
     */
    private fun showDialogQuestion(titleText: String, secondaryText: String, onYes: () -> Unit) {
        DialogHelper.showDialogQuestion(
            requireActivity(),
            titleText,
            secondaryText
        ) { onYes.invoke() }
    }

    /**
     * After confirmation, shows a picker bounded by 7 and 28. The new count is saved relative to
     * the current ring's insert date, then mirrored into the adapter.
     */
    private fun showChangeRingDays(titleText: String, secondaryText: String) {
        DialogHelper.showDialogQuestion(
            requireActivity(),
            titleText,
            secondaryText
        ) {
            val numberPicker =
                NumberPickerDialog(overViewActivity, 7, 28) { currenCount ->

                    lifecycleScope.run {
                        settingsModel.setNewRingDaysCount(currenCount, currentRingObject!!.insertDate)
                            settingsAdapter.setNewRingDays(currenCount)
                            Snackbar.make(
                                requireView(),
                                R.string.ring_settings_updated,
                                Snackbar.LENGTH_SHORT
                            ).show()
                    }
                }
            numberPicker.show()
        }
    }

    /**
     * Same flow as showChangeRingDays, with bounds 0 and 10, for the pause length.
     */
    private fun showChangeRingPause(titleText: String, secondaryText: String) {
        DialogHelper.showDialogQuestion(
            requireActivity(),
            titleText,
            secondaryText
        ) {
            val numberPicker =
                NumberPickerDialog(overViewActivity, 0, 10) { currenCount ->
                    lifecycleScope.run {
                        settingsModel.setNewRingPauseCount(
                            currenCount,
                            currentRingObject!!.insertDate
                        )

                        settingsAdapter.setNewRingPause(currenCount)
                        Snackbar.make(
                            requireView(),
                            R.string.ring_settings_updated,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            numberPicker.show()
        }
    }

    /**
     * Asks before wiping anything; resetAllData runs only on a yes answer.
     */
    private fun showResetSettingsDialog() {
        DialogHelper.showDialogQuestion(
            requireActivity(),
            getString(R.string.reset_settings_text),
            getString(R.string.reset_settings_dialog_message)
        ) {
            lifecycleScope.run {
                resetAllData()
            }
        }
    }

    /**
     * Clears all data through the model, hides the bars, then sends the user to the instructions
     * screen.
     */
    private fun resetAllData() {
        settingsModel.resetAll()

        overViewActivity.bottomNavigationView.visibility = View.GONE
        overViewActivity.toolBar.visibility = View.GONE

        requireContext().runOnUiThread {
            // Removing the listener before leaving keeps later color writes from calling this
            // fragment's model and adapter.
            colorPreference.unregisterOnSharedPreferenceChangeListener(sharedPreferenceListener)
            findNavController().navigate(R.id.goToInstructions)
        }
    }

    /**
     * Asks first, then opens a date picker set to today; the picked date is used only if
     * validateUserInputDate accepts it.
     */
    private fun showChangeInsertDateDialog(titelText: String, secondaryText: String) {
        val listener =
            DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val month = monthOfYear + 1
                if (validateUserInputDate(year, month, dayOfMonth)) {
                    // Time is fixed to midnight to match the start-of-day keys used for ring
                    // lookups.
                    val newInsertDate = LocalDateTime.of(year, month, dayOfMonth, 0, 0)
                    // Example: with an old insert date of 10 March and a new one of 5 March,
                    // removal starts from 5 March; with a new date of 15 March it starts from 10
                    // March. When the model returns null, nothing is deleted.
                    lifecycleScope.run {
                        // The ring data is rebuilt from the new insert date, after the cycles from
                        // the earlier of the old and the new insert date are deleted. The adapter
                        // is updated only afterwards so the list shows the new cycle.
                        settingsModel.getFutureRingDataList(minOf(currentRingObject!!.insertDate, newInsertDate))
                            ?.let { settingsModel.deleteRingData(it) }
                        // New cycles are generated from the new insert date together with the
                        // current settings row.
                        settingsModel.createNewRingData(newInsertDate, settingsObject)
                        // Later changes plan from today's new cycle.
                        currentRingObject = database.ringDao().getRingData(LocalDate.now().atStartOfDay())

                        // The list and Snackbar are updated only after the data is rebuilt, so the
                        // adapter shows the new cycle.
                        requireContext().runOnUiThread {
                            // Update insertdate and ring data visualisation
                            settingsAdapter.setNewInsertDate(newInsertDate)
                            Snackbar.make(
                                requireView(),
                                R.string.ring_settings_updated,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

        DialogHelper.showDialogQuestion(
            requireActivity(),
            titelText,
            secondaryText
        ) {
            // Preset to today, because valid dates are never in the future.
            val now = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                listener,
                now[Calendar.YEAR],
                now[Calendar.MONTH],
                now[Calendar.DAY_OF_MONTH]
            )
            datePickerDialog.show()
        }
    }

    /**
     * Opens the calendar preferences file and registers a listener that writes each ring color
     * change to the model and the adapter.
     */
    private fun setupColorChangedListener() {
        colorPreference = requireContext().getSharedPreferences(
            Constants.CALENDARSHAREDPREFERENCEKEY,
            Context.MODE_PRIVATE
        )
        sharedPreferenceListener =
            OnSharedPreferenceChangeListener { _: SharedPreferences?, key: String? ->
                val color = colorPreference.getInt(key, -1)
                if (color == -1) return@OnSharedPreferenceChangeListener
                when (key) {
                    Constants.INSERTCOLOR_KEY -> {
                        settingsModel.updateRingColor(color, Constants.INSERTCOLOR_KEY)
                        settingsAdapter.updateRingColor(color, Constants.INSERTCOLOR_KEY)
                    }
                    Constants.REMOVECOLOR_KEY -> {
                        settingsModel.updateRingColor(color, Constants.REMOVECOLOR_KEY)
                        settingsAdapter.updateRingColor(color, Constants.REMOVECOLOR_KEY)
                    }
                }
            }
        colorPreference.registerOnSharedPreferenceChangeListener(sharedPreferenceListener)
    }

    /**
     * Validate the user input and warn the user if the input is not valide
     *
     * @param selectedYear     year from user input
     * @param selectedMonth    month from user input
     * @param selectedDayOfMonth day of month from user input
     * @return User input valide?
     */
    private fun validateUserInputDate(
        selectedYear: Int,
        selectedMonth: Int,
        selectedDayOfMonth: Int
    ): Boolean {
        // The ring and pause lengths in days bound how far back an insert date may lie.
        val ringLength = settingsObject.ringTime
        val pauseLength = settingsObject.ringPause

        // Days from the selected date until today; must lie within one ring and pause cycle
        val now = LocalDate.now()
        val inputDate = LocalDate.of(selectedYear, selectedMonth, selectedDayOfMonth)
        // Positive for past dates and negative for future ones. Example: ring 21 and pause 7 allow
        // 0 to 28 days back; a date 3 days ahead gives -3 and is rejected, and a date 30 days back
        // is also rejected.
        val differenceBetweenNewDateAndToday = inputDate.until(now, ChronoUnit.DAYS)
        if (differenceBetweenNewDateAndToday > ringLength + pauseLength ||
            differenceBetweenNewDateAndToday < 0
        ) {
            // Warns the user instead of failing silently; the caller then drops the chosen date.
            DialogHelper.showInfoDialog(
                requireContext(),
                getString(R.string.warning),
                getString(R.string.selected_ring_insert_date_not_valid_text)
            )
            return false
        }
        return true
    }

    /**
     * Requests review info ahead of time so that a later rate tap can launch the review flow at
     * once.
     */
    private fun initReviews() {
        reviewManager = ReviewManagerFactory.create(requireActivity())
        reviewManager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            } else {
                // On failure a ReviewException gives its error code. Other error codes and other
                // exceptions are ignored without feedback.
                val reviewException = it.exception as? ReviewException
                // -1: Play Store not found
                if (reviewException?.errorCode == -1) {
                    FirebaseCrashlytics.getInstance().log("In App Rating Play Store not available.")
                    Toast.makeText(activity, "Play Store not available.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Launches the review flow only if review info is available. If the launch fails, the error is
     * recorded and the user is sent to the store page instead.
     */
    private fun showRateDialog() {
        if (reviewInfo != null) {
            val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo!!)
            flow.addOnFailureListener { ex ->
                FirebaseCrashlytics.getInstance().recordException(ex)
                rateApp()
            }
        }
    }

    private fun rateApp() {
        // Tries the store app's own link first; if no activity can handle it, the web store page
        // is opened instead.
        val uri = Uri.parse("market://details?id=" + context?.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // These flags open the store as a separate document and task and keep it out of the back
        // stack.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context?.packageName)
                )
            )
        }

        // Analytics
        mFirebaseAnalytics.logEvent("Rate", null)
    }

    /**
     * Shares a text message through the system chooser; the message format string receives the app
     * name.
     */
    private fun shareApp() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The app name string fills the placeholder in the share text.
        val shareBody = String.format(getString(R.string.share_myring_text), getString(R.string.app_name))
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, null))

        // Analytics
        FirebaseAnalytics.getInstance(requireContext()).logEvent("share", null)
    }
}
