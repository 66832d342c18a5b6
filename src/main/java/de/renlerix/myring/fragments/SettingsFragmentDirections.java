/*
 * Static factories for two navigation actions; each call returns a new ActionOnlyNavDirections
 * holding one resource action id and no arguments.
 */
package de.renlerix.myring.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.renlerix.myring.R;

public class SettingsFragmentDirections {
  /**
   * Private so callers use only the static factories.
   */
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections goToInstructions() {
    return new ActionOnlyNavDirections(R.id.goToInstructions);
  }

  /**
   * Passes no arguments, so the target must need none.
   */
  @NonNull
  public static NavDirections actionNavigationSettingsToInAppFragment() {
    return new ActionOnlyNavDirections(R.id.action_navigation_settings_to_inAppFragment);
  }
}
