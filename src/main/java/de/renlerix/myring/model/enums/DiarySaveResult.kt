/*
 * The four results a diary save can return to its caller.
 */
package de.renlerix.myring.model.enums

enum class DiarySaveResult {
    SUCCESSFUL,
    EXIST,
    NORINGDATA,
    FAILED,
}
