/*
 * Period strengths, each paired with a fixed integer from 0 to 3.
 */
package de.renlerix.myring.model.enums

enum class PeriodStrength(val value: Int) {
    NO(0),
    SMALL(1),
    NORMAL(2),
    HEAVY(3),
}
