/*
 * The five kinds of diary entry, with DELETE among them.
 */
package de.renlerix.myring.model.enums

enum class DiaryType {
    EMOTION,
    PERIOD,
    NOTE,
    SEX,
    DELETE
}
