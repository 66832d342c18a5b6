/*
 * Emotion levels, each paired with a fixed integer from 0 to 3.
 */
package de.renlerix.myring.model.enums

enum class EmotionState(val value: Int) {
    NO(0),
    HAPPY(1),
    NORMAL(2),
    SAD(3),
}
