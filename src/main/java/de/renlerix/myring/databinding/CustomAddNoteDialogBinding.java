/*
 * Holds typed references to six views of one inflated layout under a ConstraintLayout root: an
 * image view, three buttons, a text input and a text view. Either inflate path ends in bind, which
 * looks up each id in turn and fails fast on the first one missing, so any instance returned has
 * every field set. The fields are final and assigned once in the private constructor, so a binding
 * mirrors exactly the tree it was built from.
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

public final class CustomAddNoteDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, so it already contains all the children
   * held below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button noteDialogCloseBtn;

  @NonNull
  public final Button noteDialogDeleteBtn;

  /**
   * Typed as EditText, so callers can read or set its text without casting.
   */
  @NonNull
  public final EditText noteDialogEditText;

  @NonNull
  public final Button noteDialogSaveBtn;

  @NonNull
  public final TextView textView2;

  private CustomAddNoteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull Button noteDialogCloseBtn,
      @NonNull Button noteDialogDeleteBtn, @NonNull EditText noteDialogEditText,
      @NonNull Button noteDialogSaveBtn, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.noteDialogCloseBtn = noteDialogCloseBtn;
    this.noteDialogDeleteBtn = noteDialogDeleteBtn;
    this.noteDialogEditText = noteDialogEditText;
    this.noteDialogSaveBtn = noteDialogSaveBtn;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_add_note_dialog, parent, false);
    // parent is dereferenced only here, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddNoteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this block skips construction and lands on the error path with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.note_dialog_close_Btn;
      Button noteDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.note_dialog_delete_Btn;
      Button noteDialogDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteDialogDeleteBtn == null) {
        break missingId;
      }

      id = R.id.note_dialog_editText;
      EditText noteDialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteDialogEditText == null) {
        break missingId;
      }

      id = R.id.note_dialog_save_btn;
      Button noteDialogSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteDialogSaveBtn == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new CustomAddNoteDialogBinding((ConstraintLayout) rootView, imageView2,
          noteDialogCloseBtn, noteDialogDeleteBtn, noteDialogEditText, noteDialogSaveBtn, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
