/*
 * Seven ring dialog actions, NONE among them, with no attached values.
 */
package de.renlerix.myring.model.enums

enum class RingDialogAction {
    INSERTTODAY,
    REMOVETODAY,
    NOTREMOVED,
    NOTINSERT,
    NONE,
    INFOREMOVE,
    INFOINSERT,
}
