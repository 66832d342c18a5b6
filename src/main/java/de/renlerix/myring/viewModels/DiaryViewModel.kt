/*
 * Exposes the diary entries to the UI by querying the app's database singleton again on every read
 * of the list, with no caching.
 */
package de.renlerix.myring.viewModels

import android.content.Context
import androidx.lifecycle.ViewModel
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.DiaryObject

class DiaryViewModel(context : Context) : ViewModel() {

    private val db : AppDatabase = AppDatabase.getInstance(context)

    internal val allPosts: List<DiaryObject>
        get() = db.diaryDao().getAllOrdered()

}
