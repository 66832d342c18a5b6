/*
 * Static factories for two navigation actions; each call builds a new ActionOnlyNavDirections
 * around one resource action id, with an empty argument bundle.
 */
package de.renlerix.myring.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renlerix.myring.R;

public class InstructionRingFragmentDirections {
  /**
   * Blocks instantiation, since every member is static.
   */
  private InstructionRingFragmentDirections() {
  }

  @NonNull
  public static NavDirections toInstructionReminder() {
    return new ActionOnlyNavDirections(R.id.toInstructionReminder);
  }

  /**
   * The id must match an action reachable from the current destination in the navigation graph, or
   * NavController.navigate rejects it.
   */
  @NonNull
  public static NavDirections actionInstructionRingFragmentToNavigationHome() {
    return new ActionOnlyNavDirections(R.id.action_instructionRingFragment_to_navigation_home);
  }
}
