/*
 * Callbacks a screen implements to react to a recorded emotion and to requests to hide or open
 * views.
 */
package de.renlerix.myring.Interfaces

import de.renlerix.myring.model.enums.EmotionState

interface OverViewContract {

    fun emotionIsAdded(emotionState: EmotionState)
    fun hideBottomSheet()
    fun showTeleClinicPage()
    fun showInApp()
}
