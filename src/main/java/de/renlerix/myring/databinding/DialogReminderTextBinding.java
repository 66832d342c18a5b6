/*
 * Wraps the dialog_reminder_text layout with typed fields for its cancel and save buttons, two
 * EditText fields, a title text and an image. Callers get a binding from inflate, which creates
 * the views, or from bind on an existing tree. bind resolves each id, stops at the first one not
 * found and throws with its resource name, so a returned binding has all six views. getRoot gives
 * the ConstraintLayout root.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class DialogReminderTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogReminderCancelBtn;

  @NonNull
  public final EditText dialogReminderInsertMessageEditText;

  @NonNull
  public final EditText dialogReminderRemoveMessageEditText;

  @NonNull
  public final Button dialogReminderSaveBtn;

  @NonNull
  public final TextView dialogRingActionTitle;

  @NonNull
  public final ImageView imageView3;

  /**
   * Private, called only once bind has found every view.
   */
  private DialogReminderTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogReminderCancelBtn,
      @NonNull EditText dialogReminderInsertMessageEditText,
      @NonNull EditText dialogReminderRemoveMessageEditText, @NonNull Button dialogReminderSaveBtn,
      @NonNull TextView dialogRingActionTitle, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.dialogReminderCancelBtn = dialogReminderCancelBtn;
    this.dialogReminderInsertMessageEditText = dialogReminderInsertMessageEditText;
    this.dialogReminderRemoveMessageEditText = dialogReminderRemoveMessageEditText;
    this.dialogReminderSaveBtn = dialogReminderSaveBtn;
    this.dialogRingActionTitle = dialogRingActionTitle;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning the parent instead of the layout's root, which bind
    // needs; attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_reminder_text, parent, false);
    // Throws a NullPointerException here if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order and each miss breaks here with id still holding the id just
    // tried. Example: if both EditText ids are absent, the cancel button check passes, the
    // insert-message check fails, and only dialog_reminder_insertMessage_editText is reported.
    missingId: {
      id = R.id.dialog_reminder_cancel_btn;
      Button dialogReminderCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_reminder_insertMessage_editText;
      EditText dialogReminderInsertMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderInsertMessageEditText == null) {
        break missingId;
      }

      id = R.id.dialog_reminder_removeMessage_editText;
      EditText dialogReminderRemoveMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderRemoveMessageEditText == null) {
        break missingId;
      }

      id = R.id.dialog_reminder_save_btn;
      Button dialogReminderSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogReminderSaveBtn == null) {
        break missingId;
      }

      // The id dialog_ring_action_title is also used by DialogNewRingPackBinding and
      // DialogRingActionBinding; the lookup is scoped to rootView, so each layout resolves its own
      // view.
      id = R.id.dialog_ring_action_title;
      TextView dialogRingActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionTitle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      return new DialogReminderTextBinding((ConstraintLayout) rootView, dialogReminderCancelBtn,
          dialogReminderInsertMessageEditText, dialogReminderRemoveMessageEditText,
          dialogReminderSaveBtn, dialogRingActionTitle, imageView3);
    }
    // Turns the failing id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
