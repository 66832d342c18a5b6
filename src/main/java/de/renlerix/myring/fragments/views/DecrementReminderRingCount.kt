package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

/**
 * Decrement Reminder Ring Count class helper for ui
 */
internal class DecrementReminderRingCount(
    private val reminderRingCount: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // The zero floor keeps the count non-negative; a null value stays null.
        if (reminderRingCount.value != 0) {
            reminderRingCount.value = reminderRingCount.value?.minus(1)
        }
    }
}
