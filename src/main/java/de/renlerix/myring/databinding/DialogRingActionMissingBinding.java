/*
 * Binds the dialog_ring_action_missing layout, exposing as-planned and other-day buttons, a title,
 * a subtitle and an image under a ConstraintLayout root. inflate creates the views and calls bind,
 * which checks each required id in order and throws with the resource name of the first absent
 * one; the constructor is private, so every field of a returned binding is non-null.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class DialogRingActionMissingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogRingActionMissingAsPlanned;

  @NonNull
  public final Button dialogRingActionMissingOtherDay;

  @NonNull
  public final TextView dialogRingActionMissingSubTitle;

  @NonNull
  public final TextView dialogRingActionMissingTitle;

  @NonNull
  public final ImageView imageView3;

  /**
   * Reached only from bind once all five views were found.
   */
  private DialogRingActionMissingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogRingActionMissingAsPlanned,
      @NonNull Button dialogRingActionMissingOtherDay,
      @NonNull TextView dialogRingActionMissingSubTitle,
      @NonNull TextView dialogRingActionMissingTitle, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.dialogRingActionMissingAsPlanned = dialogRingActionMissingAsPlanned;
    this.dialogRingActionMissingOtherDay = dialogRingActionMissingOtherDay;
    this.dialogRingActionMissingSubTitle = dialogRingActionMissingSubTitle;
    this.dialogRingActionMissingTitle = dialogRingActionMissingTitle;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingActionMissingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingActionMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root, not the parent, as the inflater's return value; the addView
    // below attaches it only on request and fails with a NullPointerException if parent is null
    // then.
    View root = inflater.inflate(R.layout.dialog_ring_action_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingActionMissingBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared error path with id still set to the id tried. Example:
    // a layout missing only its subtitle view passes the two button checks, breaks at
    // dialog_ringActionMissing_SubTitle, and the message names it rather than the title checked
    // after it.
    missingId: {
      id = R.id.dialog_ringActionMissing_AsPlanned;
      Button dialogRingActionMissingAsPlanned = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionMissingAsPlanned == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionMissing_OtherDay;
      Button dialogRingActionMissingOtherDay = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionMissingOtherDay == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionMissing_SubTitle;
      TextView dialogRingActionMissingSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionMissingSubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionMissing_Title;
      TextView dialogRingActionMissingTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionMissingTitle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new DialogRingActionMissingBinding((ConstraintLayout) rootView,
          dialogRingActionMissingAsPlanned, dialogRingActionMissingOtherDay,
          dialogRingActionMissingSubTitle, dialogRingActionMissingTitle, imageView3);
    }
    // Builds the message from the "package:type/entry" name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
