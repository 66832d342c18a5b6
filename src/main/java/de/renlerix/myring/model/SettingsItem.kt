/*
 * Holds a titled settings entry whose value can change but whose type cannot.
 */
package de.renlerix.myring.model

import de.renlerix.myring.model.enums.SettingsType

class SettingsItem (val title: String, iValue: Any, iType: SettingsType) {
    var value = iValue
    val type = iType
}
