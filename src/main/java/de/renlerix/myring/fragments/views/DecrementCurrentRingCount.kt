package de.renlerix.myring.fragments.views

import androidx.compose.runtime.MutableState

/**
 * Decrement Current Ring Count class helper for ui
 */
internal class DecrementCurrentRingCount(
    private val currentRingCount: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // Stops at zero so the count never goes negative; null stays null.
        if (currentRingCount.value != 0) currentRingCount.value = currentRingCount.value?.minus(1)
    }
}
