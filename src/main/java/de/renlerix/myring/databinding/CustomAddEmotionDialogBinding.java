/*
 * Collects seven views of one layout into a single immutable holder rooted at a ConstraintLayout:
 * four image buttons, a linear layout and two text views. Inflation and binding are split. inflate
 * produces the view tree and hands it to bind, while bind alone checks that every expected id is
 * present before constructing the instance, so code that already owns an inflated tree can call
 * bind directly. No method keeps state between calls.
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

public final class CustomAddEmotionDialogBinding implements ViewBinding {
  /**
   * The same object passed to bind, narrowed by cast; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton emotionDialogHappyBtn;

  @NonNull
  public final ImageButton emotionDialogNoBtn;

  @NonNull
  public final ImageButton emotionDialogNormalBtn;

  @NonNull
  public final ImageButton emotionDialogSadBtn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  private CustomAddEmotionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton emotionDialogHappyBtn, @NonNull ImageButton emotionDialogNoBtn,
      @NonNull ImageButton emotionDialogNormalBtn, @NonNull ImageButton emotionDialogSadBtn,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView18,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.emotionDialogHappyBtn = emotionDialogHappyBtn;
    this.emotionDialogNoBtn = emotionDialogNoBtn;
    this.emotionDialogNormalBtn = emotionDialogNormalBtn;
    this.emotionDialogSadBtn = emotionDialogSadBtn;
    this.linearLayout = linearLayout;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAddEmotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false), so nothing is attached and no
    // parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAddEmotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, whatever attachToParent says, so the view handed to
    // bind is the layout's own root.
    View root = inflater.inflate(R.layout.custom_add_emotion_dialog, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same end result as attaching during inflate; parent must
      // be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAddEmotionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed sequence and stop at the first gap. For a tree missing only
    // textView19, the six earlier lookups succeed and the exception names textView19.
    missingId: {
      id = R.id.emotion_dialog_happy_btn;
      ImageButton emotionDialogHappyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionDialogHappyBtn == null) {
        break missingId;
      }

      id = R.id.emotion_dialog_no_btn;
      ImageButton emotionDialogNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionDialogNoBtn == null) {
        break missingId;
      }

      id = R.id.emotion_dialog_normal_btn;
      ImageButton emotionDialogNormalBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionDialogNormalBtn == null) {
        break missingId;
      }

      id = R.id.emotion_dialog_sad_btn;
      ImageButton emotionDialogSadBtn = ViewBindings.findChildViewById(rootView, id);
      if (emotionDialogSadBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      // Only reached after every findChildViewById returned non-null, so no field of the binding
      // can be null.
      return new CustomAddEmotionDialogBinding((ConstraintLayout) rootView, emotionDialogHappyBtn,
          emotionDialogNoBtn, emotionDialogNormalBtn, emotionDialogSadBtn, linearLayout, textView18,
          textView19);
    }
    // Runs only after a break, when id names the absent view; the NullPointerException carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
