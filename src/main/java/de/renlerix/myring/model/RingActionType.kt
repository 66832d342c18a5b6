/*
 * Names the two ring actions: inserting and removing.
 */
package de.renlerix.myring.model

enum class RingActionType {

    INSERT, REMOVE

}
