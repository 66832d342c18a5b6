/*
 * Wraps the reminder_text_dialog layout and hands callers its two EditText children as ready-made
 * fields. Both inflate overloads end in bind. bind looks up each child in a fixed order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class ReminderTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText insertEditText;

  @NonNull
  public final EditText removeEditText;

  /**
   * Private, so every instance comes from bind, which has already rejected any null child.
   */
  private ReminderTextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText insertEditText, @NonNull EditText removeEditText) {
    this.rootView = rootView;
    this.insertEditText = insertEditText;
    this.removeEditText = removeEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so the root gets layout params suited to it, but false
    // keeps the inflater from attaching; addView below does that instead. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.reminder_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderTextDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // A failed lookup breaks to the error path below; full success returns from inside the block.
    // If insert_editText is found but remove_editText is not, id is R.id.remove_editText at the
    // break and the message names that resource.
    missingId: {
      id = R.id.insert_editText;
      EditText insertEditText = ViewBindings.findChildViewById(rootView, id);
      if (insertEditText == null) {
        break missingId;
      }

      id = R.id.remove_editText;
      EditText removeEditText = ViewBindings.findChildViewById(rootView, id);
      if (removeEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ReminderTextDialogBinding((ConstraintLayout) rootView, insertEditText,
          removeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
