/*
 * Wraps the settings_header_item_view layout, exposing its title TextView and a plain View as
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind checks the two
 * children in order and throws on the first one missing.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class SettingsHeaderItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsHeaderTitle;

  @NonNull
  public final View view6;

  /**
   * Private, so instances only come from bind after both lookups succeeded.
   */
  private SettingsHeaderItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsHeaderTitle, @NonNull View view6) {
    this.rootView = rootView;
    this.settingsHeaderTitle = settingsHeaderTitle;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_header_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderItemViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // settings_header_title is checked before view6. If both are absent, id still holds
    // R.id.settings_header_title at the break, so only that one is reported.
    missingId: {
      id = R.id.settings_header_title;
      TextView settingsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view6;
      // Looked up as a plain View, so any view type carrying this id is accepted.
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SettingsHeaderItemViewBinding((ConstraintLayout) rootView, settingsHeaderTitle,
          view6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
