/*
 * Event carrying one boolean, the new premium state, fixed at construction.
 */
package de.renlerix.myring.helper.event

class PremiumStateEvent(newPremiumState: Boolean) {
    val newState: Boolean = newPremiumState
}
