package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

/**
 * Increment Current Ring Count class helper for ui
 */
internal class IncrementCurrentRingCount(
    private val currentRingCount: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // The ?. call leaves null unchanged, as when the reminder toggle is off.
        currentRingCount.value = currentRingCount.value?.plus(1)
    }
}
