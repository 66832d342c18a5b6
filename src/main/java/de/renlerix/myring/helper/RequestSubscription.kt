/*
 * Callback for a premium check, reporting either a valid state with its expiry value or an expired
 * one.
 */
package de.renlerix.myring.helper

interface RequestSubscription {
    fun onPremiumValid(expiresAt: Long)
    fun onPremiumExpired()
}
