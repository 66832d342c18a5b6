/*
 * Exposes the views of the dialog_question_two_buttons layout as typed fields: a yes button, a no
 * button, title and description texts and an image, under a ConstraintLayout root. inflate creates
 * the tree and passes it to bind, which checks each id in turn and throws with the resource name
 * of the first one missing, so no field of a returned binding is null.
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

public final class DialogQuestionTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogQuestionActionBtnNo;

  @NonNull
  public final Button dialogQuestionActionBtnYes;

  @NonNull
  public final TextView dialogQuestionDescription;

  @NonNull
  public final TextView dialogQuestionTitle;

  @NonNull
  public final ImageView imageView3;

  /**
   * Private; bind is the only caller, and only after all five lookups succeed.
   */
  private DialogQuestionTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogQuestionActionBtnNo, @NonNull Button dialogQuestionActionBtnYes,
      @NonNull TextView dialogQuestionDescription, @NonNull TextView dialogQuestionTitle,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.dialogQuestionActionBtnNo = dialogQuestionActionBtnNo;
    this.dialogQuestionActionBtnYes = dialogQuestionActionBtnYes;
    this.dialogQuestionDescription = dialogQuestionDescription;
    this.dialogQuestionTitle = dialogQuestionTitle;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get matching layout params, while the false flag keeps the
    // returned view as the layout root; the addView below attaches it only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_question_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id left at the failing id; the no button is checked
    // first, so a layout missing both buttons reports dialog_question_action_btn_no.
    missingId: {
      id = R.id.dialog_question_action_btn_no;
      Button dialogQuestionActionBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionActionBtnNo == null) {
        break missingId;
      }

      id = R.id.dialog_question_action_btn_yes;
      Button dialogQuestionActionBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionActionBtnYes == null) {
        break missingId;
      }

      id = R.id.dialog_question_description;
      TextView dialogQuestionDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionDescription == null) {
        break missingId;
      }

      id = R.id.dialog_question_title;
      TextView dialogQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuestionTitle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new DialogQuestionTwoButtonsBinding((ConstraintLayout) rootView,
          dialogQuestionActionBtnNo, dialogQuestionActionBtnYes, dialogQuestionDescription,
          dialogQuestionTitle, imageView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
