/*
 * Completes a settings save: hides the loading dialog, then shows an error dialog with the
 * exception's localized message, or navigates home when the exception is null.
 */
package de.renlerix.myring.fragments.views

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import de.renlerix.myring.R
import de.renlerix.myring.helper.DialogHelper

/**
 * Save Settings Result Handler class helper for ui
 */
internal class SaveSettingsResultHandler(
    private val fragment: Fragment,
    private val showLoadingDialog: MutableState<Boolean>
): (Exception?) -> Unit {
    override fun invoke(exception: Exception?) {
        // Cleared first so the dialog closes on both outcomes.
        showLoadingDialog.value = false

        if (exception != null) {
            val errMsg = String.format(
                    "Your ring data could not be saved because this error occurs:\n\n %s \n\nIf the error still occurs, please contact us.",
                    exception.localizedMessage
            )

            // requireContext throws if the fragment is detached when this runs.
            val context: Context = fragment.requireContext()
            DialogHelper.showErrorDialog(context, errMsg)
        } else {
            fragment.findNavController().navigate(R.id.action_global_navigation_home)
        }
    }
}
