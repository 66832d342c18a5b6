package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Save Ring Data class helper for ui
 */
internal class SaveRingData(
    private val fragment: SetupOrderRingReminderView,
    private val showLoadingDialog: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result handler clears this flag again on both success and failure.
        showLoadingDialog.value = true
        fragment.setupModel.saveSettings(SaveSettingsResultHandler(fragment, showLoadingDialog))
    }
}

/**
 * Saves the setup through SaveRingData. The overview is shown on success, the error dialog on
 * failure; the result is the loading dialog's flag afterwards.
 */
internal suspend fun SetupOrderRingReminderView.saveSetupData(navController: NavController, showLoading: Boolean): Boolean {
    val showLoadingDialog = mutableStateOf(showLoading)
    coroutineScope { SaveRingData(this@saveSetupData, showLoadingDialog).invoke(this) }
    return showLoadingDialog.value
}
