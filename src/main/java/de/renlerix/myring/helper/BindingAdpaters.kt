package de.renlerix.myring.helper

import androidx.databinding.BindingAdapter
import com.shawnlin.numberpicker.NumberPicker

object BindingAdpaters {
    @JvmStatic
    @BindingAdapter("android:onValueChange")
    fun setListener(view: NumberPicker, listener: NumberPicker.OnValueChangeListener?) {
        // The wrapper forwards to a null binding value as a no-op; each binding replaces the
        // picker's previous listener.
        view.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
            /**
             * Called upon a change of the current value.
             *
             * @param picker The NumberPicker associated with this listener.
             * @param oldVal The previous value.
             * @param newVal The new value.
             */
            override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                listener?.onValueChange(picker, oldVal, newVal)
            }
        })
    }
}
