/*
 * Wraps the settings_item_view layout: a selector ImageView plus a title and a value TextView,
 * exposed as fields. inflate creates the views and hands the root to bind. bind checks the three
 * children in order, selector, title, value. It returns the binding when all exist, otherwise it
 * throws naming the first missing id.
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

public final class SettingsItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsItemSelectorImageView;

  @NonNull
  public final TextView settingsItemTitle;

  @NonNull
  public final TextView settingsItemValue;

  /**
   * Title and value are both TextView, so their argument order in bind decides which field gets
   * which view; the compiler would not catch a swap.
   */
  private SettingsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsItemSelectorImageView, @NonNull TextView settingsItemTitle,
      @NonNull TextView settingsItemValue) {
    this.rootView = rootView;
    this.settingsItemSelectorImageView = settingsItemSelectorImageView;
    this.settingsItemTitle = settingsItemTitle;
    this.settingsItemValue = settingsItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root, but attaching is left to the
    // explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // If the selector image is found but settings_item_title is not, id is
    // R.id.settings_item_title at the break. The value view is never searched, and only the title
    // is reported.
    missingId: {
      id = R.id.settings_item_selectorImageView;
      // The assignment casts the generic result, so a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView settingsItemSelectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemSelectorImageView == null) {
        break missingId;
      }

      id = R.id.settings_item_title;
      TextView settingsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemTitle == null) {
        break missingId;
      }

      id = R.id.settings_item_value;
      TextView settingsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new SettingsItemViewBinding((ConstraintLayout) rootView,
          settingsItemSelectorImageView, settingsItemTitle, settingsItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
