/*
 * Binds the seven views of one inflated layout rooted at a ConstraintLayout: a linear layout, four
 * image buttons and two text views. inflate builds the tree detached, optionally adds it to a
 * parent, then delegates to bind. bind does all validation, searching the tree for each id in
 * order and building the instance only when every search succeeds. Nothing is cached, so each call
 * to inflate or bind yields a new, independent binding.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class CustomAddPeriodeDialogBinding implements ViewBinding {
  /**
   * Private because getRoot is the only access the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageButton periodeDialogHeavyBloodBtn;

  @NonNull
  public final ImageButton periodeDialogNoBloodBtn;

  @NonNull
  public final ImageButton periodeDialogNormalBloodBtn;

  @NonNull
  public final ImageButton periodeDialogSmallBloodBtn;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  private CustomAddPeriodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ImageButton periodeDialogHeavyBloodBtn,
      @NonNull ImageButton periodeDialogNoBloodBtn,
      @NonNull ImageButton periodeDialogNormalBloodBtn,
      @NonNull ImageButton periodeDialogSmallBloodBtn, @NonNull TextView textView18,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.periodeDialogHeavyBloodBtn = periodeDialogHeavyBloodBtn;
    this.periodeDialogNoBloodBtn = periodeDialogNoBloodBtn;
    this.periodeDialogNormalBloodBtn = periodeDialogNormalBloodBtn;
    this.periodeDialogSmallBloodBtn = periodeDialogSmallBloodBtn;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddPeriodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the returned root has no parent and
    // default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddPeriodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets LayoutInflater build layout params suited to that container, while
    // false keeps the tree unattached until the step below.
    View root = inflater.inflate(R.layout.custom_add_periode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddPeriodeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The linear layout is checked first, so if it is absent the error names linearLayout even
    // when other ids are also missing.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.periode_dialog_heavy_blood_btn;
      ImageButton periodeDialogHeavyBloodBtn = ViewBindings.findChildViewById(rootView, id);
      if (periodeDialogHeavyBloodBtn == null) {
        break missingId;
      }

      id = R.id.periode_dialog_no_blood_btn;
      ImageButton periodeDialogNoBloodBtn = ViewBindings.findChildViewById(rootView, id);
      if (periodeDialogNoBloodBtn == null) {
        break missingId;
      }

      id = R.id.periode_dialog_normal_blood_btn;
      ImageButton periodeDialogNormalBloodBtn = ViewBindings.findChildViewById(rootView, id);
      if (periodeDialogNormalBloodBtn == null) {
        break missingId;
      }

      id = R.id.periode_dialog_small_blood_btn;
      ImageButton periodeDialogSmallBloodBtn = ViewBindings.findChildViewById(rootView, id);
      if (periodeDialogSmallBloodBtn == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // At this point all seven locals are non-null, which upholds the @NonNull promise on every
      // public field.
      return new CustomAddPeriodeDialogBinding((ConstraintLayout) rootView, linearLayout,
          periodeDialogHeavyBloodBtn, periodeDialogNoBloodBtn, periodeDialogNormalBloodBtn,
          periodeDialogSmallBloodBtn, textView18, textView19);
    }
    // Only a failed lookup reaches here; getResourceName turns the stored id into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
