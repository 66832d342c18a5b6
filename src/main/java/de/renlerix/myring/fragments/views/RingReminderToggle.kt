/*
 * Stores the toggle in the reminder state and resets both counts: on sets current to 3 and
 * reminder to 1, off clears both to null.
 */
package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

/**
 * Ring Reminder Toggle class helper for ui
 */
internal class RingReminderToggle(
    private val ringReminderState: MutableState<Boolean>,
    private val currentRingCount: MutableState<Int?>,
    private val reminderRingCount: MutableState<Int?>
) : (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {
        ringReminderState.value = newState

        if (ringReminderState.value) {
            currentRingCount.value = 3
            reminderRingCount.value = 1
        } else {
            // While null, the increment and decrement helpers leave both counts null.
            currentRingCount.value = null
            reminderRingCount.value = null
        }
    }
}
