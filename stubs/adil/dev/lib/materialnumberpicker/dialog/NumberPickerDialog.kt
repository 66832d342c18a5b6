// Stand-in for adil's material number picker dialog (not served by any registry): an AlertDialog
// with a NumberPicker from min to max that hands the picked value to the callback.
package adil.dev.lib.materialnumberpicker.dialog

import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog

class NumberPickerDialog(
    private val context: Context,
    private val min: Int,
    private val max: Int,
    private val callback: NumberPickerCallback
) {
    fun interface NumberPickerCallback {
        fun onSelectingValue(value: Int)
    }

    fun show(): AlertDialog {
        val picker = NumberPicker(context).apply {
            minValue = min
            maxValue = max
        }
        return AlertDialog.Builder(context)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onSelectingValue(picker.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
