/*
 * Stores one diary entry per day and links it to the ring row that covers that day. Each save
 * method first asks diaryOfDay for the selected date and returns EXIST if an entry is found. It
 * then needs getRingData to return a row for the date, and returns NORINGDATA otherwise. It copies
 * that row's zyklusCount, and the zyklus that Utils.getZyklusFromTo gives for its insert and
 * remove dates, into a new DiaryObject that holds just one kind of value. Exceptions go to
 * Crashlytics and become FAILED. Only updateDiaryObject, and deleteNote through it, write on a
 * background thread; the other methods run on the caller's thread.
 */
package de.renlerix.myring.model

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.DiaryObject
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.enums.DiarySaveResult
import de.renlerix.myring.model.enums.EmotionState
import de.renlerix.myring.model.enums.PeriodStrength
import java.time.LocalDateTime
import org.jetbrains.anko.doAsync

class DiaryModel(val context: Context) {

    /**
     * A single database handle, shared by all methods of this model.
     */
    private val db = AppDatabase.getInstance(context)


    /**
     * The order comes from getAllOrdered; the result is a new mutable copy.
     */
    internal fun getAllDiaries(): MutableList<DiaryObject> {
        return db.diaryDao().getAllOrdered().toMutableList()
    }


    fun updateDiaryObject(diaryObject: DiaryObject) {
        // Returns before the update has run, so a read right after this call may still see the old
        // row.
        doAsync {
            db.diaryDao().update(diaryObject)
        }
    }

    fun deleteDiaryObject(diaryObject: DiaryObject) {
        // Unlike the update, the delete runs on the calling thread.
        db.diaryDao().delete(diaryObject)
    }

    /**
     *
     * @param emotionState selected by user
     * @param selectedDate date of selected datacell
     */
    fun saveEmotion(emotionState: EmotionState, selectedDate: LocalDateTime): DiarySaveResult {

        return try {

            // The duplicate check comes before the ring lookup, so a day that already has an entry
            // returns EXIST even when no ring row covers it.
            if (db.diaryDao().diaryOfDay(selectedDate) != null) {
                return DiarySaveResult.EXIST
            }

            val ringData = db.ringDao().getRingData(selectedDate)

            if (ringData != null) {
                val diary = DiaryObject()
                diary.date = selectedDate
                diary.emotionState = emotionState.value
                diary.zyklusCount = ringData.zyklusCount
                // The cycle is derived from the ring row's own insert and remove dates, not from
                // selectedDate, so every entry in one cycle gets the same value.
                diary.zyklus =  Utils.getZyklusFromTo(ringData.insertDate, ringData.removeDate)
                db.diaryDao().save(diary)

                return DiarySaveResult.SUCCESSFUL
            }

            return DiarySaveResult.NORINGDATA
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Only this save variant shows an error dialog, and only when the exception carries a
            // message; the result is FAILED in either case.
            e.localizedMessage?.let { message -> DialogHelper.showErrorDialog(context, message) }
            DiarySaveResult.FAILED
        }

    }

    /**
     *
     * @param periodStrength selected by user
     * @param selectedDate date of selected datacell
     */
    fun save(periodStrength: PeriodStrength, selectedDate: LocalDateTime): DiarySaveResult {

        // Same steps as saveEmotion, but it stores the strength value and shows no dialog on
        // failure.
        return try {

            if (db.diaryDao().diaryOfDay(selectedDate) != null) {
                return DiarySaveResult.EXIST
            }

            val ringData = db.ringDao().getRingData(selectedDate)

            if (ringData != null) {
                val diary = DiaryObject()
                diary.date = selectedDate
                diary.strength = periodStrength.value
                diary.zyklusCount = ringData.zyklusCount
                diary.zyklus =  Utils.getZyklusFromTo(ringData.insertDate, ringData.removeDate)
                db.diaryDao().save(diary)

                return DiarySaveResult.SUCCESSFUL
            }

            return DiarySaveResult.NORINGDATA
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return DiarySaveResult.FAILED
        }

    }

    /**
     *
     * @param note text input by user
     * @param selectedDate date of selected datacell
     */
    fun save(note: String, selectedDate: LocalDateTime): DiarySaveResult {

        // The note is stored as given; an empty string is not rejected.
        return try {

            if (db.diaryDao().diaryOfDay(selectedDate) != null) {
                return DiarySaveResult.EXIST
            }

            val ringData = db.ringDao().getRingData(selectedDate)

            if (ringData != null) {
                val diary = DiaryObject()
                diary.date = selectedDate
                diary.note = note
                diary.zyklusCount = ringData.zyklusCount
                diary.zyklus =  Utils.getZyklusFromTo(ringData.insertDate, ringData.removeDate)
                db.diaryDao().save(diary)

                return DiarySaveResult.SUCCESSFUL
            }

            return DiarySaveResult.NORINGDATA
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return DiarySaveResult.FAILED
        }

    }

    /**
     *
     * @param selectedDate date of selected datacell
     */
    fun saveSex(selectedDate: LocalDateTime): DiarySaveResult {

        // Marks the day with sex set to true; no other diary value is filled in.
        return try {

            if (db.diaryDao().diaryOfDay(selectedDate) != null) {
                return DiarySaveResult.EXIST
            }

            val ringData = db.ringDao().getRingData(selectedDate)

            if (ringData != null) {
                val diary = DiaryObject()
                diary.date = selectedDate
                diary.sex = true
                diary.zyklusCount = ringData.zyklusCount
                diary.zyklus =  Utils.getZyklusFromTo(ringData.insertDate, ringData.removeDate)
                db.diaryDao().save(diary)

                return DiarySaveResult.SUCCESSFUL
            }

            return DiarySaveResult.NORINGDATA
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return DiarySaveResult.FAILED
        }

    }

    fun deleteNote(diaryObject: DiaryObject) {
        // Only the note is cleared. The entry itself stays, and the change is written
        // asynchronously, after this method returns.
        diaryObject.note = null
        updateDiaryObject(diaryObject)
    }


}
