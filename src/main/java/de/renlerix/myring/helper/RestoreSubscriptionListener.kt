/*
 * Callback that reports, as one boolean, whether a subscription restore succeeded.
 */
package de.renlerix.myring.helper

interface RestoreSubscriptionListener {
    fun restoreResult(successful: Boolean)
}
