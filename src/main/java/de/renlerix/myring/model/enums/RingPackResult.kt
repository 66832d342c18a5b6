/*
 * Two results a ring pack request can yield, without values.
 */
package de.renlerix.myring.model.enums

enum class RingPackResult {
    TELECLINIC,
    BUYRINGS,
}
