package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Save Ring Data class helper for ui
 */
internal class SaveRingData(
    private val fragment: SetupOrderRingReminderView,
    private val showLoadingDialog: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result handler clears this flag again on both success and failure.
        showLoadingDialog.value = true
        fragment.setupModel.saveSettings(SaveSettingsResultHandler(fragment, showLoadingDialog))
    }
}
