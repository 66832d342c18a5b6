/*
 * Wraps one inflated layout with a ConstraintLayout root and four required children: two text
 * views, a button and an image view. inflate creates the detached tree, optionally adds it to a
 * parent, and passes it to bind. bind confirms each child by id before the private constructor
 * stores them. The resulting object only hands out these references and the root.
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

public final class DialogMissingPermissionBinding implements ViewBinding {
  /**
   * The root bind received; getRoot returns this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogMissingPermissionQuestionDescription;

  @NonNull
  public final Button dialogMissingPermissionSettingsBtn;

  @NonNull
  public final TextView dialogQuestionTitle;

  @NonNull
  public final ImageView imageView3;

  private DialogMissingPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogMissingPermissionQuestionDescription,
      @NonNull Button dialogMissingPermissionSettingsBtn, @NonNull TextView dialogQuestionTitle,
      @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.dialogMissingPermissionQuestionDescription = dialogMissingPermissionQuestionDescription;
    this.dialogMissingPermissionSettingsBtn = dialogMissingPermissionSettingsBtn;
    this.dialogQuestionTitle = dialogQuestionTitle;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached regardless of attachToParent, with parent used only to shape layout
    // params.
    View root = inflater.inflate(R.layout.dialog_missing_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissingPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first absent id; a tree lacking only imageView3 gets through three
    // lookups and then fails on it.
    missingId: {
      id = R.id.dialog_missing_permission_question_description;
      TextView dialogMissingPermissionQuestionDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogMissingPermissionQuestionDescription == null) {
        break missingId;
      }

      id = R.id.dialog_missing_permission_settings_btn;
      Button dialogMissingPermissionSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMissingPermissionSettingsBtn == null) {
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

      // The description and title are both TextViews, so their order in this call is what keeps
      // each field bound to the right view.
      return new DialogMissingPermissionBinding((ConstraintLayout) rootView,
          dialogMissingPermissionQuestionDescription, dialogMissingPermissionSettingsBtn,
          dialogQuestionTitle, imageView3);
    }
    // Converts the failing id to its resource name so the thrown NullPointerException identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
