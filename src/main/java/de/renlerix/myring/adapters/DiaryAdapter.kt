/*
 * Shows diary entries in a RecyclerView and puts a cycle header above each group of entries.
 * setData rebuilds a mixed list of DiaryObject and DiaryHeaderItem elements. getItemViewType picks
 * a view type from each element's class, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder then binds that holder and, for entries, sends long presses to the listener.
 */
package de.renlerix.myring.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.renlerix.myring.Interfaces.DiaryAdapterContract
import de.renlerix.myring.R
import de.renlerix.myring.adapters.ViewHolders.DiaryHeaderViewHolder
import de.renlerix.myring.adapters.ViewHolders.DiaryViewHolder
import de.renlerix.myring.database.DiaryObject
import de.renlerix.myring.model.DiaryHeaderItem

class DiaryAdapter(val context: Context) :
    RecyclerView.Adapter<DiaryAdapter.ViewHolder>() {

    private var DIARY_TYPE = 0
    private val DIARY_HEADER_TYPE = 1
    var listener: DiaryAdapterContract? = null

    private var diaryObjects = ArrayList<Any>()

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if(viewType == DIARY_TYPE)
            DiaryViewHolder(parent)
        else
            DiaryHeaderViewHolder(parent)
    }

    override fun getItemCount() = diaryObjects.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(holder is DiaryViewHolder) {
            if (diaryObjects[position] is DiaryObject) {
                val diaryObject = diaryObjects[position] as DiaryObject
                holder.bind(diaryObject)
                holder.itemView.setOnLongClickListener {
                    // The position passed is the one captured when the row was bound.
                    listener?.showContextMenu(diaryObject, position)
                    return@setOnLongClickListener true
                }
            }
        } else if(holder is DiaryHeaderViewHolder){
            holder.bind(diaryObjects[position] as DiaryHeaderItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (diaryObjects[position] is DiaryObject)
            DIARY_TYPE
        else
            DIARY_HEADER_TYPE
    }

    fun setData(newData: List<DiaryObject>) {
        diaryObjects.clear()
        if(newData.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        // Starts one above the first entry's zyklusCount, so the first entry always gets a header.
        // For example, with counts 3, 3, 2 the start is 4, so a header goes before the first 3,
        // none before the second 3, and one before the 2. A count equal to or above the last
        // header's count gets no header.
        var cycleCount = newData.first().zyklusCount +1
        newData.forEach {
            if (cycleCount > it.zyklusCount) {
                diaryObjects.add(DiaryHeaderItem(context.getString(R.string.zyklus_text), it.zyklus))
                diaryObjects.add(it)
                cycleCount = it.zyklusCount
            } else {
                diaryObjects.add(it)
            }
        }
        notifyDataSetChanged()
    }

}
