/*
 * Tracks today's ring cycle and diary entry and publishes them to the screen through LiveData
 * fields. loadRingData reads the ring record and settings for today, classifies the day as insert
 * day, remove day, wearing phase or pause phase, fills the display fields and records which dialog
 * action is pending. needtoDisplayDialog hands that action out, and ringActionDoneAsPlaned stores
 * it as done. The date-changing methods delete later ring records, rewrite the current one and
 * create the next one. Diary loads and saves share currenDiaryObject and run in order on one
 * background executor, sending results back with postValue or uiThread, while ring work runs on
 * the caller's thread.
 */
package de.renlerix.myring.Repositories

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData

import com.google.firebase.analytics.FirebaseAnalytics

import de.renlerix.myring.R
import de.renlerix.myring.Interfaces.RingRepositoryContract
import de.renlerix.myring.database.DiaryObject
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.BaseModel
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.PeriodStrength
import de.renlerix.myring.model.enums.RingDialogAction

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import org.jetbrains.anko.dimen
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The context and database used throughout come from BaseModel, since the constructor parameter is
 * not kept as a property. Because the init block calls loadRingData, constructing this class
 * already reads the ring and settings tables on the constructing thread.
 */
class RingRepository(context: Context) : BaseModel(context) {
    /**
     * Diary row for the loaded day, or null while none exists. Only the diary executor writes it,
     * and each save method reads it to choose between updating this row and creating a new one.
     */
    var currenDiaryObject: DiaryObject? = null
    /**
     * Receives buyNewRingsDialog and emotionIsAdded callbacks; while it is null those callbacks
     * are skipped.
     */
    var listener: RingRepositoryContract? = null
    /**
     * loadRingData only ever sets this to true, once it finds both ring data and settings, and
     * never sets it back to false.
     */
    var isRingDataAvailable = false
    /**
     * Only this class replaces the reference, but its fields are changed in place by the action
     * and date methods and then written back with ringDao().update.
     */
    internal var currentRingData: RingObject? = null
        private set
    /**
     * First settings row, or null when the settings table is empty; every ring calculation needs
     * it.
     */
    internal var currentSettings: SettingsObject? = null
        private set
    /**
     * Pending dialog action worked out by loadRingData; NONE means the ring record needs nothing
     * today.
     */
    private var isRingActionNeeded = RingDialogAction.NONE
    /**
     * Midnight of today. The equality checks against insertDate and removeDate only match stored
     * dates that are also at midnight.
     */
    private var currentTime = LocalDate.now().atStartOfDay()
    private val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Holds either a number of days or an instruction text on insert and remove days.
     */
    var currentRemainingRingDays: MutableLiveData<String> = MutableLiveData()
    /**
     * Switches between the default size and the custom size used on insert and remove days.
     */
    var currentRemainingRingDaysTextSize: MutableLiveData<Int> = MutableLiveData(
        context.dimen(R.dimen.default_remaining_ring_font_size))
    /**
     * False on insert and remove days, where a text replaces the day count.
     */
    var currentAllRemainingRingDaysAvailable: MutableLiveData<Boolean> = MutableLiveData(true)
    val currentRingInsertDate: MutableLiveData<String> = MutableLiveData()
    val ringStateSince: MutableLiveData<String> = MutableLiveData()
    val currentRingRemoveDate: MutableLiveData<String> = MutableLiveData()
    /**
     * Percentage from 0 to 100, computed with whole-number division before it is converted to
     * Float.
     */
    val currentRingProgress: MutableLiveData<Float> = MutableLiveData()
    /**
     * Stays "0" until a load finds a ring count in the settings.
     */
    var currentRemainingRings: MutableLiveData<String> = MutableLiveData("0")
    var ringReminderIsActive: MutableLiveData<Boolean> = MutableLiveData(false)
    var isNoteAdded: MutableLiveData<Boolean> = MutableLiveData(false)
    var isPeriodAdded: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Period button icon, which starts as the "add" icon until a diary strength replaces it.
     */
    var currentPeriodResource: MutableLiveData<Drawable> =
        MutableLiveData(
            AppCompatResources.getDrawable(context,
                R.drawable.ic_add_menstruation)
        )
    var isEmotionAdded: MutableLiveData<Boolean> = MutableLiveData(false)
    var currentEmotionResource: MutableLiveData<Drawable> =
        MutableLiveData(AppCompatResources.getDrawable(context, R.drawable.ic_emotion_add))
    /**
     * True when no dialog action is pending after a load or once an action has been stored as
     * done.
     */
    var isRingActionDone: MutableLiveData<Boolean> = MutableLiveData(false)
    var hasSex: MutableLiveData<Boolean> = MutableLiveData(false)
    var sexResource: MutableLiveData<Drawable> =
        MutableLiveData(AppCompatResources.getDrawable(context, R.drawable.ic_sex_not))
    /**
     * The ring button is shown only on the insert day and the remove day.
     */
    var isRingBtnNeeded: MutableLiveData<Boolean> = MutableLiveData(false)
    var ringColor : MutableLiveData<Int> = MutableLiveData()
    var currentDate : MutableLiveData<String> = MutableLiveData()

    companion object {
        // Diary loads and saves run one after another, so a save always sees the diary that an
        // earlier load or save found or created, and a day never gets a second diary.
        private val diaryExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    }

    /**
     * Sets the default colour and today's date before the first load, so both have values even
     * when no ring data exists.
     */
    init {
        ringColor.value = context.getColor(R.color.colorPrimary)
        currentDate.value = Utils.getDateAsLongString(Utils.getDateWithoutTime())
        loadRingData()
    }

    /**
     * Recomputes every display field from the database for today. Call it again after any change
     * to ring records or settings so the screen follows. It returns early in effect when ring data
     * or settings are missing, and then every display field keeps its earlier value.
     */
    fun loadRingData() {
        // Premium decides whether a missed insert or removal becomes a dialog (NOTINSERT,
        // NOTREMOVED) or an info action that is stored as done right away.
        val isPremium = InAppHandler.getInstance(context).isPremium()
        // Taken again on each load, so a repository that lives past midnight moves on to the new
        // day.
        currentTime = LocalDate.now().atStartOfDay()
        currentDate.value = Utils.getDateAsLongString(Utils.getDateWithoutTime())
        currentRingData = database.ringDao().getRingData(currentTime)
        currentSettings = database.settingsDao().getAll().firstOrNull()
        // Reset before branching so an action from an earlier load cannot carry over; the branches
        // below set it again where needed. An info action is kept until needtoDisplayDialog hands
        // it out, because the load that marked the ring done would not find it again.
        if (isRingActionNeeded != RingDialogAction.INFOINSERT && isRingActionNeeded != RingDialogAction.INFOREMOVE)
            isRingActionNeeded = RingDialogAction.NONE
        // Both records are needed: the ring gives the dates and the settings give ringTime and
        // ringPause.
        if (currentRingData != null && currentSettings != null) {
            isRingDataAvailable = true
            // loadDiary runs in the background, so the diary fields can change after this method
            // has returned.
            loadDiary(currentTime)
            val insertDate = currentRingData!!.insertDate
            val removeDate = currentRingData!!.removeDate
            val ringTime = currentSettings!!.ringTime
            val ringPause = currentSettings!!.ringPause
            // Duration.toDays truncates. A removeDate ten days after today's midnight gives 10,
            // and a past removeDate gives a negative count.
            val currentRemainingRingDays = Duration.between(currentTime, removeDate).toDays()
            val daysSinceRingInsert = Duration.between(insertDate, currentTime).toDays()
            currentAllRemainingRingDaysAvailable.value = true
            // The day count's size and a hidden ring button are the defaults; the insert and
            // remove days set their own.
            currentRemainingRingDaysTextSize.setValue(
                context.dimen(R.dimen.default_remaining_ring_font_size))
            isRingBtnNeeded.value = false
            // The insert day is checked before the remove day, so if both dates fall on the same
            // day the insert branch wins.
            when {
                // On the insert day the remaining-days field shows an instruction text rather than
                // a number, and the progress is full.
                insertDate == currentTime -> {
                    when {
                        currentRingData!!.isRingInsert -> {
                            ringStateSince.value =
                                context.getString(R.string.ring_insert_since_today_text)
                            ringColor.value =  context.getColor(R.color.colorPrimary)
                            this@RingRepository.currentRemainingRingDays.value =
                                context.getString(R.string.introduced_ring_text)
                        }
                        else -> {
                            // The ring is due today but has not been marked as inserted, so the
                            // dialog asks for it.
                            isRingActionNeeded = RingDialogAction.INSERTTODAY
                            ringStateSince.value =
                                context.getString(R.string.ring_needs_to_be_inserted)
                            ringColor.value = context.getColor(R.color.yellow)
                            this@RingRepository.currentRemainingRingDays.value =
                                context.getString(R.string.introduce_ring_text)
                        }
                    }
                    currentAllRemainingRingDaysAvailable.value = false
                    currentRemainingRingDaysTextSize.setValue(
                        context.dimen(R.dimen.custom_remaining_ring_font_size))
                    isRingBtnNeeded.value = true
                    currentRingProgress.value = 100f
                }
                // Reached only when today is not also the insert day.
                removeDate == currentTime -> {
                    when {
                        currentRingData!!.isRingRemoved -> {
                            ringStateSince.value =
                                context.getString(R.string.ring_removed_since_today_text)
                            ringColor.value = context.getColor(R.color.ringPauseTimeColor)
                            this@RingRepository.currentRemainingRingDays.value =
                                context.getString(R.string.removed_ring_text)
                        }
                        else -> {
                            // The ring is due out today but has not been marked as removed, so the
                            // dialog asks for it.
                            isRingActionNeeded = RingDialogAction.REMOVETODAY
                            ringStateSince.value =
                                context.getString(R.string.ring_needs_to_be_removed)
                            ringColor.value  = context.getColor(R.color.yellow)
                            this@RingRepository.currentRemainingRingDays.value =
                                context.getString(R.string.remove_ring_text)
                        }
                    }
                    currentAllRemainingRingDaysAvailable.value = false
                    currentRemainingRingDaysTextSize.setValue(
                        context.dimen(R.dimen.custom_remaining_ring_font_size))
                    currentRingProgress.value = 100f
                    isRingBtnNeeded.value = true
                }
                // Wearing phase. For example, with ringTime 21, an insert five days ago and a
                // removal in 16 days, the screen shows 16 remaining days, "since 5" and a progress
                // of 16*100/21 = 76.
                currentTime >= insertDate && currentTime <= removeDate -> {
                    ringColor.value = context.getColor(R.color.colorPrimary)
                    this@RingRepository.currentRemainingRingDays.value =
                        currentRemainingRingDays.toString()
                    ringStateSince.value = context.getString(R.string.ring_insert_since_text,
                        daysSinceRingInsert)
                    currentRingProgress.value = (currentRemainingRingDays * 100 / ringTime).toFloat()
                    // A day inside the wearing phase whose insertion was never confirmed.
                    if (!currentRingData!!.isRingInsert) {
                        if (isPremium) {
                            isRingActionNeeded = RingDialogAction.NOTINSERT
                        } else {
                            // Without premium the insertion is only shown as info and marked as done
                            isRingActionNeeded = RingDialogAction.INFOINSERT
                            // The flag is written to the record right away. The reset rule above
                            // keeps INFOINSERT alive through the reload, so the info can still be
                            // handed out.
                            currentRingData?.isRingInsert = true
                            database.ringDao().update(currentRingData!!)
                        }
                    }
                }
                else -> {
                    // Ring pause phase
                    val remainingPauseDays =
                        ringPause - (daysSinceRingInsert - ringTime)
                    this@RingRepository.currentRemainingRingDays.value =
                        remainingPauseDays.toString()
                    ringStateSince.value = context.getString(R.string.ring_removed_since_text,
                        (daysSinceRingInsert - ringTime))
                    // A pause of zero days would divide by zero, so it shows 0 instead.
                    when (ringPause) {
                        0 -> currentRingProgress.value = 0f
                        else -> currentRingProgress.value =
                            (remainingPauseDays * 100 / ringPause).toFloat()
                    }
                    ringColor.value = context.getColor(R.color.ringPauseTimeColor)
                    if (!currentRingData!!.isRingRemoved) {
                        if (isPremium) {
                            isRingActionNeeded = RingDialogAction.NOTREMOVED
                        } else {
                            // Without premium the removal is only shown as info and marked as done
                            isRingActionNeeded = RingDialogAction.INFOREMOVE
                            // Stored at once, just like INFOINSERT above, and the info action
                            // survives the next reload.
                            currentRingData?.isRingRemoved = true
                            database.ringDao().update(currentRingData!!)
                        }
                    }
                }
            }
            // An info action counts as pending, so this stays false until a later load runs after
            // needtoDisplayDialog has cleared it.
            isRingActionDone.value = isRingActionNeeded == RingDialogAction.NONE
            // MEDIUM localized dates follow the device locale.
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            currentRingInsertDate.value = insertDate.format(formatter)
            currentRingRemoveDate.value = removeDate.format(formatter)
            // A null ring count means counting is off, which also hides the reminder.
            if (currentSettings?.remainingRings != null) {
                currentRemainingRings.value =
                    context.getString(R.string.RingCountText, currentSettings?.remainingRings)
                ringReminderIsActive.value = true
                // Fires only on exact equality and on every load while it holds. With
                // reminderRingCount 2 it fires while 2 rings are left, but not at 1 or 0.
                if (currentSettings!!.remainingRings == currentSettings!!.reminderRingCount) {
                    listener?.buyNewRingsDialog()
                }
            } else {
                ringReminderIsActive.value = false
            }
        }
    }

    /**
     * Reads today's diary row and sets the note, period, emotion and sex indicators from it.
     */
    private fun loadDiary(currentTime: LocalDateTime) {
        // Runs on the shared diary executor, so it cannot overlap a save, and a save queued after
        // it sees the row it found.
        doAsync(executorService = diaryExecutor) {
            currenDiaryObject = database.diaryDao().diaryOfDay(currentTime)
            // Every indicator starts as not added, so a day without an entry shows none of the
            // previous day's; the values posted below replace these.
            isNoteAdded.postValue(false)
            isPeriodAdded.postValue(false)
            currentPeriodResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_add_menstruation))
            hasSex.postValue(false)
            // The emotion icon and the listener callback are set on the main thread, so the
            // listener is always called there.
            uiThread {
                currentEmotionResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_emotion_add)
                listener?.emotionIsAdded(EmotionState.NO)
            }

            if (currenDiaryObject != null) {
                if (currenDiaryObject?.note != null) {
                    isNoteAdded.postValue(true)
                }
                if (currenDiaryObject!!.strength != null) {

                    // A strength value that matches none of the four cases keeps the defaults
                    // posted above.
                    when (currenDiaryObject!!.strength) {
                        PeriodStrength.NO.value -> {
                            isPeriodAdded.postValue(false)
                            currentPeriodResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_add_menstruation))
                        }
                        PeriodStrength.SMALL.value -> {
                            isPeriodAdded.postValue(true)
                            currentPeriodResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_small_blood))
                        }
                        PeriodStrength.NORMAL.value -> {
                            isPeriodAdded.postValue(true)
                            currentPeriodResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_normal_blood))
                        }
                        PeriodStrength.HEAVY.value -> {
                            isPeriodAdded.postValue(true)
                            currentPeriodResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_blood))
                        }
                    }
                }

                if (currenDiaryObject!!.emotionState != null) {
                    // This is queued on the main thread after the default block above, so it
                    // replaces that block's NO state.
                    uiThread {
                        when (currenDiaryObject!!.emotionState) {
                            EmotionState.NO.value -> {
                                currentEmotionResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_emotion_add)
                                listener?.emotionIsAdded(EmotionState.NO)
                            }
                            EmotionState.HAPPY.value -> {
                                currentEmotionResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_emotion_happy)
                                listener?.emotionIsAdded(EmotionState.HAPPY)
                            }
                            EmotionState.NORMAL.value -> {
                                currentEmotionResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_emotion_normal)
                                listener?.emotionIsAdded(EmotionState.NORMAL)
                            }
                            EmotionState.SAD.value -> {
                                currentEmotionResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_emotion_sad)
                                listener?.emotionIsAdded(EmotionState.SAD)
                            }
                        }
                    }
                }
                // Posted without any check, because the sex flag is read directly from the row.
                hasSex.postValue(currenDiaryObject!!.sex)
            }
        }
    }

    /**
     * Null means there is no ring data at all, which differs from NONE (ring data present, nothing
     * to do). An info action is handed out once.
     */
    fun needtoDisplayDialog(): RingDialogAction? {
        return if (currentRingData != null) {
            // also returns the value read before the reset, so the caller still receives the info
            // action while the field goes back to NONE.
            isRingActionNeeded.also {
                if (it == RingDialogAction.INFOINSERT || it == RingDialogAction.INFOREMOVE) isRingActionNeeded = RingDialogAction.NONE
            }
        } else null
    }

    /**
     * Extends wearing by seven days and moves the next insert to match. For example, with
     * ringPause 7, a removeDate R becomes R+7 and newInsertDate becomes R+14. Nothing changes
     * unless the later ring records are found and deleteRingData reports success. It needs
     * currentSettings to be loaded.
     */
    fun wearRingOneWeekLonger() {
        if (currentRingData != null) {
            val futureRings = getFutureRingDataList(currentRingData!!.newInsertDate)
            if (futureRings != null && deleteRingData(futureRings)) {
                currentRingData!!.removeDate = currentRingData!!.removeDate.plusDays(7)
                currentRingData!!.newInsertDate = currentRingData!!.removeDate.plusDays(currentSettings!!.ringPause.toLong())
                database.ringDao().update(currentRingData!!)
                // The next ring record is created again at the shifted date, in place of the ones
                // deleted above.
                createNewRingData(currentRingData!!.newInsertDate, currentSettings!!)
                // Queued on the diary executor, so it runs after this method has returned. If
                // today already has a diary, the text replaces any note there.
                saveNote(context.getString(R.string.OneWeekLonger))
                loadRingData()
            }
        }
    }

    /**
     * Starts the next ring on the current removeDate, which skips the pause. The records are
     * rewritten first and one ring is then taken off the count.
     */
    fun insertNewRing() {
        if (currentRingData != null) {
            val futureRings = getFutureRingDataList(currentRingData!!.newInsertDate)
            if (futureRings != null && deleteRingData(futureRings)) {
                currentRingData!!.newInsertDate = currentRingData!!.removeDate
                database.ringDao().update(currentRingData!!)
                createNewRingData(currentRingData!!.removeDate, currentSettings!!)
                removeOneRingFromRingCount()
                loadRingData()
            }
        }
    }

    /**
     * Stores the confirmed action on the ring record and reloads. INFO actions and NONE write the
     * record back unchanged.
     */
    internal fun ringActionDoneAsPlaned(ringDialogAction: RingDialogAction) {
        if (currentRingData != null) {
            when (ringDialogAction) {
                RingDialogAction.INSERTTODAY, RingDialogAction.NOTINSERT -> {
                    currentRingData!!.isRingInsert = true
                }
                RingDialogAction.REMOVETODAY, RingDialogAction.NOTREMOVED -> {
                    currentRingData!!.isRingRemoved = true
                }
                else -> {}
            }
            database.ringDao().update(currentRingData!!)
            isRingActionDone.postValue(true)
            // Cleared here because loadRingData's reset keeps info actions, so only this line
            // drops one that has been confirmed.
            isRingActionNeeded = RingDialogAction.NONE
            loadRingData()
        }
    }

    /**
     * The count never goes below zero, and a null count, meaning counting is off, is left alone.
     */
    private fun removeOneRingFromRingCount() {
        if (currentSettings != null && currentSettings!!.remainingRings != null) {
            val rings = currentSettings!!.remainingRings
            if (rings!! > 0) {
                currentSettings!!.remainingRings = rings - 1
                database.settingsDao().update(currentSettings!!)
            }
        }
    }

    /**
     * Sets today's note. On an existing diary, a null or empty text replaces the note and so
     * clears it. A new diary is created only for non-empty text; otherwise a toast is shown and
     * nothing is saved. It needs ring data when no diary exists yet, because the new row takes its
     * cycle fields from the ring.
     */
    fun saveNote(noteText: String?) {
        doAsync(executorService = diaryExecutor) {
            if (currenDiaryObject != null) {
                currenDiaryObject!!.note = noteText
                database.diaryDao().update(currenDiaryObject!!)
            } else {
                if (!noteText.isNullOrEmpty()) {
                    // The new row's date comes from DiaryObject's own default.
                    val diary = DiaryObject()
                    diary.note = noteText
                    diary.zyklusCount = currentRingData!!.zyklusCount
                    diary.zyklus = Utils.getZyklusFromTo(
                        currentRingData!!.insertDate,
                        currentRingData!!.removeDate)
                    database.diaryDao().save(diary)
                    // Read back by date, so later saves update this stored row instead of creating
                    // another one.
                    currenDiaryObject = database.diaryDao().diaryOfDay(diary.date)

                    logState(Constants.NoteEventName)
                } else {
                    // Toasts need the main thread
                    uiThread {
                        Toast.makeText(context, "Please enter text to add a note.", Toast.LENGTH_SHORT)
                            .show()
                    }
                    return@doAsync
                }
            }

            // Reached only after a save. A null or empty text on an existing diary reports no note.
            isNoteAdded.postValue(!noteText.isNullOrEmpty())
        }
    }

    /**
     * Stores the period strength and sets the period icon from the argument, not from the stored
     * row. Only the creation of a new diary is logged; updates to an existing one are not.
     */
    fun savePeriodStrength(periodeStrength: PeriodStrength) {
        doAsync(executorService = diaryExecutor) {
            if (currenDiaryObject != null) {
                currenDiaryObject!!.strength = periodeStrength.value
                database.diaryDao().update(currenDiaryObject!!)
            } else {
                val diary = DiaryObject()
                diary.strength = periodeStrength.value
                diary.zyklusCount = currentRingData!!.zyklusCount
                diary.zyklus = Utils.getZyklusFromTo(
                    currentRingData!!.insertDate,
                    currentRingData!!.removeDate)
                database.diaryDao().save(diary)
                currenDiaryObject = database.diaryDao().diaryOfDay(diary.date)

                logState(periodeStrength)
            }

            uiThread {
                when (periodeStrength) {
                    PeriodStrength.NO -> {
                        isPeriodAdded.value = false
                        currentPeriodResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_add_menstruation)
                    }
                    PeriodStrength.SMALL -> {
                        isPeriodAdded.value = true
                        currentPeriodResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_small_blood)
                    }
                    PeriodStrength.NORMAL -> {
                        isPeriodAdded.value = true
                        currentPeriodResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_normal_blood)
                    }
                    PeriodStrength.HEAVY -> {
                        isPeriodAdded.value = true
                        currentPeriodResource.value = AppCompatResources.getDrawable(context, R.drawable.ic_blood)
                    }
                }
            }
        }
    }

    /**
     * Stores the emotion and then sets the icon from the stored row's value. As with the period,
     * only the creation of a new diary is logged.
     */
    fun saveEmotion(emotionState: EmotionState) {
        doAsync(executorService = diaryExecutor) {
            if (currenDiaryObject != null) {
                currenDiaryObject!!.emotionState = emotionState.value
                database.diaryDao().update(currenDiaryObject!!)
            } else {
                val diary = DiaryObject()
                diary.emotionState = emotionState.value
                diary.zyklusCount = currentRingData!!.zyklusCount
                diary.zyklus = Utils.getZyklusFromTo(
                    currentRingData!!.insertDate,
                    currentRingData!!.removeDate)
                database.diaryDao().save(diary)
                currenDiaryObject = database.diaryDao().diaryOfDay(diary.date)

                logState(emotionState)
            }

            uiThread {
                // A stored value that matches none of the four cases leaves the icon and the
                // listener untouched.
                when (currenDiaryObject!!.emotionState) {
                    EmotionState.NO.value -> {
                        currentEmotionResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_emotion_add))
                        listener?.emotionIsAdded(EmotionState.NO)
                    }
                    EmotionState.HAPPY.value -> {
                        currentEmotionResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_emotion_happy))
                        listener?.emotionIsAdded(EmotionState.HAPPY)
                    }
                    EmotionState.NORMAL.value -> {
                        currentEmotionResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_emotion_normal))
                        listener?.emotionIsAdded(EmotionState.NORMAL)
                    }
                    EmotionState.SAD.value -> {
                        currentEmotionResource.postValue(AppCompatResources.getDrawable(context, R.drawable.ic_emotion_sad))
                        listener?.emotionIsAdded(EmotionState.SAD)
                    }
                }

            }
        }
    }

    /**
     * A new diary starts with sex set to true; an existing one flips its flag. The indicator then
     * shows the stored value.
     */
    fun toggleSexState() {
        doAsync(executorService = diaryExecutor) {
            if (currenDiaryObject == null) {
                val diary = DiaryObject()
                diary.sex = true
                diary.zyklusCount = currentRingData!!.zyklusCount
                diary.zyklus = Utils.getZyklusFromTo(
                    currentRingData!!.insertDate,
                    currentRingData!!.removeDate)
                database.diaryDao().save(diary)
                currenDiaryObject = database.diaryDao().diaryOfDay(diary.date)

                logState(true)
            } else {
                currenDiaryObject!!.sex = !currenDiaryObject!!.sex
                database.diaryDao().update(currenDiaryObject!!)
            }

            uiThread {
                hasSex.value = currenDiaryObject!!.sex
            }
        }

    }

    /**
     * Sends one analytics event whose name depends on the type of the argument. The bundle carries
     * the emotion or period value or the sex flag; a String adds no parameters, so the note text
     * itself is never sent.
     */
    private fun logState(state: Any?) {
        val bundle = Bundle()
        var logEvent = ""

        if (state is EmotionState) {
            bundle.putInt("emotion", state.value)
            logEvent = Constants.EmotionStateEventName
        } else if (state is PeriodStrength) {
            bundle.putInt("period", state.value)
            logEvent = Constants.PeriodStateEventName
        } else if (state is String) {
            logEvent = Constants.NoteEventName
        } else if (state is Boolean) {
            bundle.putBoolean("sex", state)
            logEvent = Constants.SexEventName
        }
        mFirebaseAnalytics.logEvent(logEvent, bundle)
    }


    private fun getPreviousRingData(insertDateOfCurrentRingData: LocalDateTime): RingObject? {
        return database.ringDao().getPreviousRingData(insertDateOfCurrentRingData)
    }


    /**
     * Moves the current ring to start on newInsertDate and rebuilds the dates that follow. For
     * example, with ringTime 21 and ringPause 7, an insert date D gives removeDate D+21 and
     * newInsertDate D+28, and a new ring record is created at D+28. The display fields are not
     * refreshed here; the next loadRingData picks the change up.
     */
    fun changeRingInsertDate(newInsertDate: LocalDateTime) {
        val futureRings = getFutureRingDataList(newInsertDate)
        if (futureRings != null && deleteRingData(futureRings)) {
            currentSettings?.let { settings ->

                val ringTime = settings.ringTime
                val ringPause = settings.ringPause

                // Looked up before insertDate is overwritten, because the lookup uses the old
                // insert date.
                val previousRing = getPreviousRingData(currentRingData!!.insertDate)

                currentRingData!!.insertDate = newInsertDate
                currentRingData!!.removeDate = newInsertDate.plusDays(ringTime.toLong())
                currentRingData!!.newInsertDate =
                    currentRingData!!.removeDate.plusDays(ringPause.toLong())
                currentRingData!!.isRingInsert = true
                // Marks the cycle as set by hand rather than derived from the settings.
                currentRingData!!.cycleIsCustomized = true


                database.ringDao().update(currentRingData!!)
                createNewRingData(currentRingData!!.newInsertDate, settings)


                // The previous ring's next insert is moved to the new date, so the chain of
                // records stays continuous.
                if (previousRing != null) {
                    previousRing.newInsertDate = newInsertDate
                    database.ringDao().update(previousRing)
                }
            }
        }
    }

    /**
     * Moves the current ring's removal to newRemoveDate and marks it as removed. For example, with
     * ringPause 7, a removal on R puts the next insert on R+7, where a new ring record is created.
     * Later ring records are deleted from newRemoveDate onward first, and the display fields are
     * not refreshed here.
     */
    fun changeRingRemoveDate(newRemoveDate: LocalDateTime) {
        val futureRings = getFutureRingDataList(newRemoveDate)
        if (futureRings != null && deleteRingData(futureRings)) {
            currentSettings?.let { settings ->

                val ringPause = settings.ringPause

                currentRingData?.removeDate = newRemoveDate
                currentRingData?.newInsertDate =
                    currentRingData!!.removeDate.plusDays(ringPause.toLong())
                currentRingData?.isRingRemoved = true
                currentRingData?.cycleIsCustomized = true


                currentRingData?.let { ring ->
                    database.ringDao().update(ring)
                    createNewRingData(ring.newInsertDate, settings)
                }
            }
        }
    }

}
