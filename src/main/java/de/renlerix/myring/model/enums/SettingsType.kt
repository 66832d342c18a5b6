/*
 * Seventeen kinds of settings entries, covering ring timing, reminders, colors, HEADER, NONE and
 * other actions.
 */
package de.renlerix.myring.model.enums

enum class SettingsType {
    RINGDAYS,
    RINGPAUSE,
    PAUSEAFTERCYCLECOUNT,
    REMINDERTIMEIN,
    REMINDERTIMEOUT,
    REMINDERTEXT,
    COLORIN,
    COLOROUT,
    CONTACT,
    RATE,
    SHARE,
    HEADER,
    NONE,
    RESET,
    RINGINSERTDATE,
    PRIVACYPOLICY,
    RINGREMINDER,
}
