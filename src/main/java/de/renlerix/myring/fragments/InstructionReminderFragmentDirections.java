/*
 * Static factory for a navigation action, returning a fresh ActionOnlyNavDirections that holds
 * only the resource action id and no arguments.
 */
package de.renlerix.myring.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renlerix.myring.R;

public class InstructionReminderFragmentDirections {
  /**
   * Private so no instance is made and the static method is the only entry point.
   */
  private InstructionReminderFragmentDirections() {
  }

  @NonNull
  public static NavDirections toOverViewPage() {
    return new ActionOnlyNavDirections(R.id.toOverViewPage);
  }
}
