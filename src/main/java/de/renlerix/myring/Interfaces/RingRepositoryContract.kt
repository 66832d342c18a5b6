/*
 * Callbacks for prompting a ring purchase dialog and reporting an added emotion.
 */
package de.renlerix.myring.Interfaces

import de.renlerix.myring.model.enums.EmotionState

interface RingRepositoryContract {
    fun buyNewRingsDialog()
    fun emotionIsAdded(emotionState: EmotionState)
}
