/*
 * Drives the ring overview screen and forwards user actions to a RingRepository built from the
 * activity. Most LiveData properties are getters that read straight from the repository, so the
 * screen observes repository state directly. Actions that open dialogs go through DialogHelper,
 * and their callbacks write the chosen result back to the repository. Construction wires the
 * repository listener, the preferences, the review request and the interstitial ad in that order.
 * Diary features check InAppHandler.isPremium() on every call and send non-premium users to the
 * purchase flow through the listener.
 */
package de.renlerix.myring.viewModels

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.Toast

import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.renlerix.myring.Interfaces.OverViewContract
import de.renlerix.myring.Interfaces.RingRepositoryContract
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.Repositories.RingRepository
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.RingActionResult
import de.renlerix.myring.model.enums.RingDialogAction
import de.renlerix.myring.model.enums.RingPackResult

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class OverViewViewModel(private val activity: OverViewActivity) : ViewModel() {


    private val sharedPref: SharedPreferences
    private var repository : RingRepository
    /**
     * Holds a loaded ad until it is shown once; it stays null for premium users and while a load
     * is pending or has failed.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private var isPremiumUser = false

    /**
     * Filled in asynchronously by the review request started in init; it stays null until that
     * request succeeds.
     */
    private var reviewInfo: ReviewInfo? = null
    private lateinit var reviewManager: ReviewManager

    /**
     * Each of these getters returns the repository's own LiveData, so observers see updates that
     * loadRingData and the save methods post there.
     */
    val currentRemainingRingDays:LiveData<String>
            get() {
                return repository.currentRemainingRingDays
            }

    val currentRemainingRingDaysTextSize: LiveData<Int>
            get() {
                return repository.currentRemainingRingDaysTextSize
            }

    val currentAllRemainingRingDaysAvailable: LiveData<Boolean>
            get() = repository.currentAllRemainingRingDaysAvailable

    val currentRingInsertDate: LiveData<String>
        get() {
            return repository.currentRingInsertDate
        }

    val currentRingRemoveDate: LiveData<String>
        get() {
            return repository.currentRingRemoveDate
        }

    val ringStateSinceText: LiveData<String>
        get() {
            return repository.ringStateSince
        }

    val currentRingProgress: LiveData<Float>
        get() {
            return repository.currentRingProgress
        }

    val currentRemainingRings: LiveData<String>
        get() {
            return repository.currentRemainingRings
        }

    val ringReminderIsActive: LiveData<Boolean>
        get() {
            return repository.ringReminderIsActive
        }

    val currentPeriodResource: LiveData<Drawable>
        get() {
            return repository.currentPeriodResource
        }

    val currentEmotionResource : LiveData<Drawable>
        get() {
            return repository.currentEmotionResource
        }

    val noteIsAdded : LiveData<Boolean>
            get() {
                return repository.isNoteAdded
            }
    val periodIsAdded : LiveData<Boolean>
            get() {
                return repository.isPeriodAdded
            }

    val emotionIsAdded : LiveData<Boolean>
            get() {
                return repository.isEmotionAdded
            }

    val hasSexAdded : LiveData<Boolean>
            get() {
                return repository.hasSex
            }

    val ringActionIsDone : LiveData<Boolean>
            get() {
                return repository.isRingActionDone
            }

    val ringBtnIsNeeded : LiveData<Boolean>
            get() {
                return repository.isRingBtnNeeded
            }

    /**
     * Copied once from the repository in init; updateRingData does not refresh it.
     */
    var isRingDataAvailable : Boolean

    val ringColor: LiveData<Int>
        get() {
            return repository.ringColor
        }


    val currentDate: LiveData<String>
        get() {
            return repository.currentDate
        }

    /**
     * Every callback is invoked with a safe call, so while no listener is set, premium prompts,
     * bottom-sheet hiding and the tele-clinic page do nothing.
     */
    var listener: OverViewContract? = null

    init {
        repository=RingRepository(activity)
        isRingDataAvailable = repository.isRingDataAvailable
        // The repository reports events through this object; each is relayed to the screen's
        // listener or answered with a dialog.
        repository.listener = object : RingRepositoryContract {
            override fun emotionIsAdded(emotionState: EmotionState) {
                listener?.emotionIsAdded(emotionState)
            }

            override fun buyNewRingsDialog() {
                // Choosing the tele-clinic result opens that page; any other result falls through
                // to the plain buy-rings dialog.
                DialogHelper.showDialogForNewRingPack(activity){
                    if (it == RingPackResult.TELECLINIC){
                        listener?.showTeleClinicPage()
                    }else {
                        DialogHelper.showBuyRingsDialog(activity)
                    }
                }
            }

        }
        // Must be assigned before showRateDialog runs, because that method reads and writes the
        // open counter here.
        sharedPref = activity.getPreferences(Context.MODE_PRIVATE)
        initReviews()
        setupAdHandling()
    }

    /**
     * Also called after each shown ad, so a fresh interstitial is requested for the next ring
     * action.
     */
    private fun setupAdHandling() {
        val inAppHandler = InAppHandler.getInstance(activity)
        // The premium flag is read at this point; an ad is requested only when the user is not
        // premium.
        isPremiumUser = inAppHandler.isPremium()
        if (!isPremiumUser){
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(activity,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, object : InterstitialAdLoadCallback(){
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    FirebaseCrashlytics.getInstance().log("Ad could not be loaded")
                    FirebaseCrashlytics.getInstance().log(p0.message)
                }

                // Storing the ad here is what lets showRingActionDialog display it later; until
                // this callback runs, no ad is shown.
                override fun onAdLoaded(p0: InterstitialAd) {
                    FirebaseCrashlytics.getInstance().log("Ad was loaded")
                    mInterstitialAd = p0
                }

            })
        }
    }

    /**
     * Maps the dialog result to a repository update; any other result changes nothing, yet a
     * loaded ad is still shown afterwards.
     */
    internal fun showRingActionDialog(activity: Activity, ringDialogAction: RingDialogAction){

        DialogHelper.showRingActionDialog(activity,ringDialogAction){
            when(it){
                RingActionResult.NEWRING -> repository.insertNewRing()
                RingActionResult.ONEWEEKLONGER -> repository.wearRingOneWeekLonger()
                RingActionResult.DONE -> {
                    repository.ringActionDoneAsPlaned(ringDialogAction)
                }
                else -> { }
            }
            mInterstitialAd?.let {
                it.show(activity)
                // An interstitial shows only once, so the next one is loaded for a later result.
                mInterstitialAd = null
                setupAdHandling()
            }
        }
    }
    /**
     * needtoDisplayDialog returns null when no ring action is due, and then no dialog opens.
     */
    fun onShowRingActionClicked(){
        val action=repository.needtoDisplayDialog()
        action?.let{
            showRingActionDialog(activity, it)
        }

    }

    fun updateRingData() {
        if (repository==null){
            repository=RingRepository(activity)
        }
        repository.loadRingData()
    }

    fun needtoDisplayDialog(): RingDialogAction? {
        return repository.needtoDisplayDialog()
    }

    private fun showDoneMessageDialog(title: String, message: String) {
        DialogHelper.showInfoDialog(activity,title,message)
    }

    /**
     * Non-premium users get the purchase prompt and the sex state stays unchanged.
     */
    fun toggleSexState(){
        val inAppHandler = InAppHandler.getInstance(activity)
        if (!inAppHandler.isPremium()){
            listener?.showInApp()
            return
        }
        repository.toggleSexState()

    }

    fun showAddNoteDialog() {
        val inAppHandler = InAppHandler.getInstance(activity)
        if (!inAppHandler.isPremium()){
            listener?.showInApp()
            return
        }
        // The existing note of the current diary entry, if any, is passed in to prefill the
        // dialog; the bottom sheet is hidden right after the dialog is opened, without waiting for
        // the save.
        DialogHelper.showNoteDialog(activity, repository.currenDiaryObject?.note) { diary ->
                repository.saveNote(diary)
            }
            listener?.hideBottomSheet()
    }

    fun showPeriodDialog() {
        val inAppHandler = InAppHandler.getInstance(activity)
        if (!inAppHandler.isPremium()){
            listener?.showInApp()
            return
        }
        // The dialog starts from 0, and only the chosen strength is saved; the second callback
        // value is ignored.
        DialogHelper.showPeriodeDialog(activity, 0) { period, _ ->
            repository.savePeriodStrength(period)
        }
        listener?.hideBottomSheet()
    }

    fun showAddEmotionDialog() {
        val inAppHandler = InAppHandler.getInstance(activity)
        if (!inAppHandler.isPremium()){
            listener?.showInApp()
            return
        }
        // Like the period dialog, this starts at 0 and saves only the chosen emotion state.
        DialogHelper.showAddEmotionDialog(activity, 0) { emotionState, _ ->
            repository.saveEmotion(emotionState)
        }
        listener?.hideBottomSheet()
    }

    /**
     * Requests review info once at startup, so showRateDialog can launch the flow without waiting;
     * until the request succeeds, that method reports failure.
     */
    private fun initReviews() {
        reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            } else {
                if (it.exception != null) {
                    // A ReviewException with error code -1 is logged and shown as a toast; other
                    // ReviewExceptions are ignored, and all other exceptions are recorded in
                    // Crashlytics.
                    if (it.exception is ReviewException) {
                        if ((it.exception as ReviewException).errorCode == -1) {
                            FirebaseCrashlytics.getInstance().log("In App Rating Play Store not available.")
                            Toast.makeText(activity, "Play Store not available.", Toast.LENGTH_LONG).show()
                        }

                    } else {
                        FirebaseCrashlytics.getInstance().recordException(it.exception!!)
                    }
                }
            }
        }
    }

    internal fun showRateDialog(){
        // The counter starts at 1 when nothing is stored; a stored value of 10 launches the
        // review, and 11 is saved afterwards.
        var openCount = sharedPref.getInt("open_count_key", 1)
        // Ask for a review on every tenth call
        if (openCount%10==0){
            if (reviewInfo!=null){
                val flow = reviewManager.launchReviewFlow(activity,reviewInfo!!)

                flow.addOnSuccessListener { FirebaseCrashlytics.getInstance().log("In App Rating successfully done") }
                flow.addOnCanceledListener { FirebaseCrashlytics.getInstance().log("In App Rating was canceled.") }

            }else{
                Toast.makeText(activity,"In App Rating failed",Toast.LENGTH_LONG).show()
            }
        }
        openCount++
        with(sharedPref.edit()){
            putInt("open_count_key",openCount)
            // commit writes synchronously, so the new count is stored before this method returns.
            commit()
        }



    }

    fun onAddNewRingPack(){
        // Only the first configured locale is checked; a null locale or any country other than DE
        // goes straight to the buy dialog.
        val currentLocale: Locale? = ConfigurationCompat.getLocales(activity.resources.configuration)[0]
        if (currentLocale?.country=="DE"){
            DialogHelper.showDialogForNewRingPack(activity){
                if (it == RingPackResult.TELECLINIC){
                    listener?.showTeleClinicPage()
                }else {
                    DialogHelper.showBuyRingsDialog(activity)
                }
            }
        }else{
            DialogHelper.showBuyRingsDialog(activity)
        }


    }

    /**
     * Requires currentRingData to be non-null; NOTINSERT uses the planned insert date, and every
     * other action uses the planned remove date.
     */
    fun showRingActionNotDone(activity: Activity,ringAction: RingDialogAction) {
        val date = if (ringAction==RingDialogAction.NOTINSERT){
            repository.currentRingData!!.insertDate

        }else{
            repository.currentRingData!!.removeDate
        }
        DialogHelper.showRingActionMissingDialog(activity,date,ringAction){
            // ASPLANED records the action on its planned date; OTHERDAY lets the user pick the
            // actual day instead.
            if (it == RingActionResult.ASPLANED){

                repository.ringActionDoneAsPlaned(ringAction)

            }else if (it == RingActionResult.OTHERDAY){

                val datePickerDialog = DatePickerDialog(activity,R.style.my_dialog_theme)
                // The picker cannot go earlier than the planned date, which is converted to epoch
                // milliseconds using the device's current UTC offset.
                datePickerDialog.datePicker.minDate=date.toInstant(OffsetDateTime.now().offset).toEpochMilli()
                datePickerDialog.datePicker.maxDate=Utils.getDateTimeOfNow()


                datePickerDialog.setTitle("Select your insert/remove date")
                datePickerDialog.setOnDateSetListener { _, year, month, date ->
                    System.out.print("${year} -- ${month} -- ${date}")

                    // DatePicker months are zero-based, so picking March gives month 2 and
                    // LocalDateTime receives 3; the time is set to midnight.
                    val updateDate =  LocalDateTime.of(year,month+1,date,0,0,0)

                    // NOTREMOVED moves the remove date, and any other action moves the insert
                    // date.
                    if(ringAction == RingDialogAction.NOTREMOVED){
                        repository.changeRingRemoveDate(updateDate)
                    }else{
                        repository.changeRingInsertDate(updateDate)
                    }
                    // The overview shows the re-planned ring at once.
                    repository.loadRingData()
                }
                // Cancelling the picker reopens the missing-action dialog, so the user must choose
                // again.
                datePickerDialog.setOnCancelListener {
                    showRingActionNotDone(activity,ringAction)
                }
                datePickerDialog.show()

            }
        }
    }

    fun showMissingRingActionInfoDialog(activity: Activity,ringDialogAction: RingDialogAction){
        // The date is formatted in the device locale's long style; if ring data or the date is
        // null, an empty string is inserted into the message.
        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        var date: String? = null
        // INFOINSERT shows the insert title and date; any other action shows the remove title and
        // date.
        val title = if (ringDialogAction==RingDialogAction.INFOINSERT){
            date = repository.currentRingData?.insertDate?.format(format)
            activity.getString(R.string.insert_ring_title)
        }else{
            date = repository.currentRingData?.removeDate?.format(format)
            activity.getString(R.string.remove_ring_title)
        }
        val message = String.format(activity.getString(R.string.Info_ring_action_not_done),date ?: "")
        DialogHelper.showInfoDialog(activity,title, message)
    }
}
