/*
 * The two in-app period types, MONTH and YEAR, as plain names.
 */
package de.renlerix.myring.model.enums

enum class InAppType {
    MONTH,
    YEAR,
}
