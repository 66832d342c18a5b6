package de.renlerix.myring.viewModels

import androidx.lifecycle.ViewModel

/**
 * View model of the subscription screen. The screen's buttons and menu talk to InAppHandler
 * directly, so it holds no state of its own.
 */
class InAppViewModel : ViewModel()
