/*
 * Builds OverViewViewModel or InstructionRingViewModel with the activity given to the factory, and
 * throws IllegalArgumentException for any other class.
 */
package de.renlerix.myring.viewModels.Factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.viewModels.InstructionRingViewModel
import de.renlerix.myring.viewModels.OverViewViewModel

/**
 * Creates the view models that need the hosting activity.
 */
class OverViewModelFactory(private val activity: OverViewActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches supertypes. Asking for ViewModel itself yields an
        // OverViewViewModel, because this branch is checked first.
        modelClass.isAssignableFrom(OverViewViewModel::class.java) -> OverViewViewModel(activity) as T
        modelClass.isAssignableFrom(InstructionRingViewModel::class.java) -> InstructionRingViewModel(activity) as T
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    }
}
