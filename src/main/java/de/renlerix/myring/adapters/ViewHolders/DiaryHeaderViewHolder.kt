/*
 * Holds one inflated diary header row; bind hands the DiaryHeaderItem to the data-binding layout,
 * which renders it.
 */
package de.renlerix.myring.adapters.ViewHolders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import de.renlerix.myring.R
import de.renlerix.myring.adapters.DiaryAdapter
import de.renlerix.myring.databinding.DiaryHeaderItemViewBinding
import de.renlerix.myring.model.DiaryHeaderItem

/**
 * By default, binding inflates the header layout with parent but does not attach it, leaving that
 * to RecyclerView.
 */
class DiaryHeaderViewHolder(private val parent: ViewGroup, private val binding: DiaryHeaderItemViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.diary_header_item_view, parent, false)) : DiaryAdapter.ViewHolder(binding.root) {

    fun bind(item: DiaryHeaderItem){
        binding.headerItem = item
    }
}
