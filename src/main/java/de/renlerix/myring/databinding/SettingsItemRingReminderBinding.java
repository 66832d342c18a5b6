/*
 * Wraps the settings_item_ring_reminder layout and exposes its four required children as fields:
 * two RadNumberPicker widgets, a LinearLayout and a MaterialSwitch. Both inflate overloads produce
 * the view tree and pass its root to bind. bind checks the children in a fixed order:
 * current-count picker, reminder-count picker, content view, then switch. It returns the binding
 * only if all four are found, otherwise it throws on the first one missing.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.telerik.widget.numberpicker.RadNumberPicker;

import de.renlerix.myring.R;

public final class SettingsItemRingReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadNumberPicker numberPickerCurrentRingCount;

  @NonNull
  public final RadNumberPicker numberPickerReminderRingCount;

  @NonNull
  public final LinearLayout ringReminderContentView;

  @NonNull
  public final MaterialSwitch ringReminderSwitch;

  /**
   * The two picker parameters share a type, so swapping them at the call in bind would still
   * compile but bind each field to the other picker. Order must match the lookups.
   */
  private SettingsItemRingReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadNumberPicker numberPickerCurrentRingCount,
      @NonNull RadNumberPicker numberPickerReminderRingCount,
      @NonNull LinearLayout ringReminderContentView, @NonNull MaterialSwitch ringReminderSwitch) {
    this.rootView = rootView;
    this.numberPickerCurrentRingCount = numberPickerCurrentRingCount;
    this.numberPickerReminderRingCount = numberPickerReminderRingCount;
    this.ringReminderContentView = ringReminderContentView;
    this.ringReminderSwitch = ringReminderSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemRingReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemRingReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root matching layout params. When
    // attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.settings_item_ring_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemRingReminderBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Lookups stop at the first failure. If both pickers are found but ringReminderContentView is
    // not, id is R.id.ringReminderContentView at the break and the switch is never looked up.
    missingId: {
      id = R.id.numberPickerCurrentRingCount;
      // The generic result is cast on assignment, so a view with this id of another type throws
      // ClassCastException instead of reaching the null check.
      RadNumberPicker numberPickerCurrentRingCount = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerCurrentRingCount == null) {
        break missingId;
      }

      id = R.id.numberPickerReminderRingCount;
      RadNumberPicker numberPickerReminderRingCount = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerReminderRingCount == null) {
        break missingId;
      }

      id = R.id.ringReminderContentView;
      LinearLayout ringReminderContentView = ViewBindings.findChildViewById(rootView, id);
      if (ringReminderContentView == null) {
        break missingId;
      }

      id = R.id.ringReminderSwitch;
      MaterialSwitch ringReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ringReminderSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new SettingsItemRingReminderBinding((ConstraintLayout) rootView,
          numberPickerCurrentRingCount, numberPickerReminderRingCount, ringReminderContentView,
          ringReminderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
