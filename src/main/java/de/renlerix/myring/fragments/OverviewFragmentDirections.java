/*
 * Static factories for three navigation actions; each returns a new argument-free
 * ActionOnlyNavDirections wrapping a resource action id for NavController.navigate.
 */
package de.renlerix.myring.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renlerix.myring.R;

public class OverviewFragmentDirections {
  /**
   * Private constructor keeps this a pure holder of static factories.
   */
  private OverviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections toInstruction() {
    return new ActionOnlyNavDirections(R.id.toInstruction);
  }

  @NonNull
  public static NavDirections actionNavigationHomeToInAppFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_home_to_inAppFragment);
  }

  /**
   * No arguments are passed to the target, so it must need none.
   */
  @NonNull
  public static NavDirections navigationHomeToTeleClinic() {
    return new ActionOnlyNavDirections(R.id.navigation_home_to_teleClinic);
  }
}
