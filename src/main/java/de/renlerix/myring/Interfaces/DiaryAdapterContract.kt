/*
 * Lets a listener open a context menu for a long-pressed diary entry at its list position.
 */
package de.renlerix.myring.Interfaces

import de.renlerix.myring.database.DiaryObject

interface DiaryAdapterContract {
    fun showContextMenu(diaryObject: DiaryObject, position: Int)
}
