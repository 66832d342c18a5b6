/*
 * Callbacks for the result of a save; both have empty default bodies, so an implementer overrides
 * only the ones it needs.
 */
package de.renlerix.myring.Interfaces

interface SettingsModelContract {
    fun onSaveDone(){}
    fun onSaveError(){}
}
