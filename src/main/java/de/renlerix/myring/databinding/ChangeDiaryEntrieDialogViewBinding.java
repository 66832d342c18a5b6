/*
 * Gives typed, final references to the seven child views of one inflated layout whose root is a
 * ConstraintLayout. Control runs from either inflate overload through LayoutInflater into bind, or
 * straight into bind for a view tree that already exists. bind resolves each child by id in a
 * fixed order and only then calls the private constructor. No state beyond these references is
 * held, and a layout lacking any of the ids makes bind throw rather than return a partial binding.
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

public final class ChangeDiaryEntrieDialogViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which meets the ViewBinding contract with the narrower
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changeDialogAddEmotionBtn;

  @NonNull
  public final ImageButton changeDialogAddNoteBtn;

  @NonNull
  public final ImageButton changeDialogAddPeriodBtn;

  @NonNull
  public final ImageButton changeDialogAddSexBtn;

  @NonNull
  public final ImageButton changeDialogDeleteBtn;

  @NonNull
  public final TextView changeDialogDiaryTitleTextView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChangeDiaryEntrieDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changeDialogAddEmotionBtn, @NonNull ImageButton changeDialogAddNoteBtn,
      @NonNull ImageButton changeDialogAddPeriodBtn, @NonNull ImageButton changeDialogAddSexBtn,
      @NonNull ImageButton changeDialogDeleteBtn, @NonNull TextView changeDialogDiaryTitleTextView,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.changeDialogAddEmotionBtn = changeDialogAddEmotionBtn;
    this.changeDialogAddNoteBtn = changeDialogAddNoteBtn;
    this.changeDialogAddPeriodBtn = changeDialogAddPeriodBtn;
    this.changeDialogAddSexBtn = changeDialogAddSexBtn;
    this.changeDialogDeleteBtn = changeDialogDeleteBtn;
    this.changeDialogDiaryTitleTextView = changeDialogDiaryTitleTextView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeDiaryEntrieDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeDiaryEntrieDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params, and attaching happens by hand below so the returned root is the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.change_diary_entrie_dialog_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeDiaryEntrieDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks past the return with id holding the first missing id in lookup
    // order. If both the note and delete buttons are absent, the note button's id is the one
    // reported.
    missingId: {
      id = R.id.change_dialog_addEmotion_Btn;
      ImageButton changeDialogAddEmotionBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogAddEmotionBtn == null) {
        break missingId;
      }

      id = R.id.change_dialog_addNote_Btn;
      ImageButton changeDialogAddNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogAddNoteBtn == null) {
        break missingId;
      }

      id = R.id.change_dialog_addPeriod_Btn;
      ImageButton changeDialogAddPeriodBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogAddPeriodBtn == null) {
        break missingId;
      }

      id = R.id.change_dialog_addSex_Btn;
      ImageButton changeDialogAddSexBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogAddSexBtn == null) {
        break missingId;
      }

      id = R.id.change_dialog_delete_Btn;
      ImageButton changeDialogDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogDeleteBtn == null) {
        break missingId;
      }

      id = R.id.change_dialog_diary_title_textView;
      TextView changeDialogDiaryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeDialogDiaryTitleTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself must be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new ChangeDiaryEntrieDialogViewBinding((ConstraintLayout) rootView,
          changeDialogAddEmotionBtn, changeDialogAddNoteBtn, changeDialogAddPeriodBtn,
          changeDialogAddSexBtn, changeDialogDeleteBtn, changeDialogDiaryTitleTextView,
          linearLayout);
    }
    // getResourceName yields the package:type/entry form, so the message names the view readably
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
