package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

/**
 * Increment Reminder Ring Count class helper for ui
 */
internal class IncrementReminderRingCount(
    private val reminderRingCount: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // The ?. call leaves null unchanged, as when the reminder toggle is off.
        reminderRingCount.value = reminderRingCount.value?.plus(1)
    }
}
