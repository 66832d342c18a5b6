package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

/**
 * Dismiss Loading Dialog class helper for ui
 */
internal class DismissLoadingDialog(
    private val showLoadingDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Writing false to the shared state lets Compose hide the loading dialog.
     */
    override fun invoke() {
        showLoadingDialog.value = false
    }
}
