/*
 * Two notification kinds, each carrying a lowercase string form.
 */
package de.renlerix.myring.model.enums

enum class NotificationType(val type: String) {
    INSERT("insert"),
    REMOVE("remove")
}
