/*
 * Receives the type of a clicked setting, with optional new data that defaults to null.
 */
package de.renlerix.myring.Interfaces

import de.renlerix.myring.model.enums.SettingsType

interface SettingsAdapterContract {
    fun onSettingClicked(type: SettingsType, newData: Any? = null)
}
