/*
 * Seven results that a ring action can report back to its caller.
 */
package de.renlerix.myring.model.enums

enum class RingActionResult {
    DONE,
    NEWRING,
    ONEWEEKLONGER,
    ASPLANED,
    OTHERDAY,
    SKIPPAUSE,
    SHORTENPAUSE,
}
