/*
 * Wraps the settings_item_reset_view layout and exposes its single MaterialButton. inflate builds
 * the views and delegates to bind, which returns the binding or throws if the button is absent.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.renlerix.myring.R;

public final class SettingsItemResetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton settingsResetBtn;

  /**
   * Private; bind is the only path to an instance, so the button field is never null.
   */
  private SettingsItemResetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton settingsResetBtn) {
    this.rootView = rootView;
    this.settingsResetBtn = settingsResetBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemResetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemResetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent without being attached here; attaching happens
    // only through addView below, with a non-null parent.
    View root = inflater.inflate(R.layout.settings_item_reset_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemResetViewBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // With a single lookup, any failure here always reports R.id.settings_reset_btn.
    missingId: {
      id = R.id.settings_reset_btn;
      // The generic result is cast on assignment, so a view with this id that is not a
      // MaterialButton throws ClassCastException rather than returning null.
      MaterialButton settingsResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsResetBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SettingsItemResetViewBinding((ConstraintLayout) rootView, settingsResetBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
