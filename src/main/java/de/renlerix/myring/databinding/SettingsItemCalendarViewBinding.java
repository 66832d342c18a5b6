/*
 * Wraps the settings_item_calendar_view layout: a title TextView, a plain View and an ImageView,
 * exposed as fields on the binding. inflate builds the view tree and delegates to bind. bind
 * checks the three children in the order title, color view, selector image. It returns only when
 * all three exist, otherwise it throws naming the first missing id.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class SettingsItemCalendarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsCalendarItemTitle;

  @NonNull
  public final View settingsItemCalendarColorView;

  @NonNull
  public final ImageView settingsItemCalendarSelectorImageView;

  /**
   * Private; each field is non-null because bind only reaches this constructor after all three
   * lookups returned a view.
   */
  private SettingsItemCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingsCalendarItemTitle, @NonNull View settingsItemCalendarColorView,
      @NonNull ImageView settingsItemCalendarSelectorImageView) {
    this.rootView = rootView;
    this.settingsCalendarItemTitle = settingsCalendarItemTitle;
    this.settingsItemCalendarColorView = settingsItemCalendarColorView;
    this.settingsItemCalendarSelectorImageView = settingsItemCalendarSelectorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater create layout params for the
    // root. attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.settings_item_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemCalendarViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Suppose the title and color view are found but the selector image is not. id is then
    // R.id.settings_item__calendar_selectorImageView at the break, and that resource name ends up
    // in the exception message.
    missingId: {
      id = R.id.settings_calendar_item_title;
      TextView settingsCalendarItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsCalendarItemTitle == null) {
        break missingId;
      }

      id = R.id.settings_item_calendar_color_view;
      // Typed as View, so the lookup accepts any widget with this id. The other two children fail
      // with ClassCastException if their view type does not match.
      View settingsItemCalendarColorView = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemCalendarColorView == null) {
        break missingId;
      }

      id = R.id.settings_item__calendar_selectorImageView;
      ImageView settingsItemCalendarSelectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemCalendarSelectorImageView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws.
      return new SettingsItemCalendarViewBinding((ConstraintLayout) rootView,
          settingsCalendarItemTitle, settingsItemCalendarColorView,
          settingsItemCalendarSelectorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
