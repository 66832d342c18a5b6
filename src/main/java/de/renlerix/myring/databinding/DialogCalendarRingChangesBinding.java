/*
 * Provides typed access to seven views of one inflated, ConstraintLayout-rooted layout: four
 * buttons, two text views and an image view. Both inflate overloads funnel into bind, which
 * performs the only checks. It resolves every id under the root in a set order and throws on the
 * first absent one. Because the constructor is private and bind returns only after all lookups
 * succeed, no caller can obtain a binding with a null field. The fields are final, so they stay
 * fixed to the views found at bind time.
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

public final class DialogCalendarRingChangesBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogRingActionCalendarCloseBtn;

  @NonNull
  public final Button dialogRingActionCalendarNewRing;

  @NonNull
  public final Button dialogRingActionCalendarShortenPause;

  @NonNull
  public final Button dialogRingActionCalendarSkipPause;

  @NonNull
  public final TextView dialogRingActionCalendarSubTitle;

  @NonNull
  public final TextView dialogRingActionMissingTitle;

  @NonNull
  public final ImageView imageView3;

  private DialogCalendarRingChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogRingActionCalendarCloseBtn,
      @NonNull Button dialogRingActionCalendarNewRing,
      @NonNull Button dialogRingActionCalendarShortenPause,
      @NonNull Button dialogRingActionCalendarSkipPause,
      @NonNull TextView dialogRingActionCalendarSubTitle,
      @NonNull TextView dialogRingActionMissingTitle, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.dialogRingActionCalendarCloseBtn = dialogRingActionCalendarCloseBtn;
    this.dialogRingActionCalendarNewRing = dialogRingActionCalendarNewRing;
    this.dialogRingActionCalendarShortenPause = dialogRingActionCalendarShortenPause;
    this.dialogRingActionCalendarSkipPause = dialogRingActionCalendarSkipPause;
    this.dialogRingActionCalendarSubTitle = dialogRingActionCalendarSubTitle;
    this.dialogRingActionMissingTitle = dialogRingActionMissingTitle;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarRingChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarRingChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calendar_ring_changes, parent, false);
    // The layout was inflated unattached, so this explicit addView is the only way it joins
    // parent; a null parent with a true flag fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarRingChangesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The four buttons are looked up before the text views and the image view. For a layout
    // missing both the close button and imageView3, the error names the close button because it is
    // checked first.
    missingId: {
      id = R.id.dialog_ringActionCalendar_CloseBtn;
      Button dialogRingActionCalendarCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionCalendarCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionCalendar_NewRing;
      Button dialogRingActionCalendarNewRing = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionCalendarNewRing == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionCalendar_ShortenPause;
      Button dialogRingActionCalendarShortenPause = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionCalendarShortenPause == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionCalendar_SkipPause;
      Button dialogRingActionCalendarSkipPause = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionCalendarSkipPause == null) {
        break missingId;
      }

      id = R.id.dialog_ringActionCalendar_SubTitle;
      TextView dialogRingActionCalendarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRingActionCalendarSubTitle == null) {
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

      // Argument order must match the constructor's parameter list. Six of the seven share the
      // Button or TextView type, so a swap would still compile but bind the wrong views.
      return new DialogCalendarRingChangesBinding((ConstraintLayout) rootView,
          dialogRingActionCalendarCloseBtn, dialogRingActionCalendarNewRing,
          dialogRingActionCalendarShortenPause, dialogRingActionCalendarSkipPause,
          dialogRingActionCalendarSubTitle, dialogRingActionMissingTitle, imageView3);
    }
    // The error path, where id still holds the value assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
