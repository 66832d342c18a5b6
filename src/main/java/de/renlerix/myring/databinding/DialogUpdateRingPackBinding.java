/*
 * Gives typed access to the views of the dialog_update_ring_pack layout so callers do not repeat
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * six child views by id in a fixed order and either builds the binding or throws on the first one
 * it cannot find. All fields are set once, in the private constructor, which only bind calls, so
 * an instance never holds a null view.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import de.renlerix.myring.R;

public final class DialogUpdateRingPackBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the passed view, so a root that is not a
     * ConstraintLayout fails with ClassCastException, but only after all six lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogRingActionDescription;

    @NonNull
    public final TextView dialogRingActionTitle;

    @NonNull
    public final ImageButton dialogRingPackCloseBtn;

    @NonNull
    public final Button dialogUpdateRingPackBtn;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final NumberPicker newRingNumberPicker;

    /**
     * Private so that only bind can create an instance, and bind passes only views it has already
     * checked for null.
     */
    private DialogUpdateRingPackBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogRingActionDescription, @NonNull TextView dialogRingActionTitle,
            @NonNull ImageButton dialogRingPackCloseBtn, @NonNull Button dialogUpdateRingPackBtn,
            @NonNull ImageView imageView3, @NonNull NumberPicker newRingNumberPicker) {
        this.rootView = rootView;
        this.dialogRingActionDescription = dialogRingActionDescription;
        this.dialogRingActionTitle = dialogRingActionTitle;
        this.dialogRingPackCloseBtn = dialogRingPackCloseBtn;
        this.dialogUpdateRingPackBtn = dialogUpdateRingPackBtn;
        this.imageView3 = imageView3;
        this.newRingNumberPicker = newRingNumberPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes have no container to resolve against, and the
     * view is returned detached.
     */
    @NonNull
    public static DialogUpdateRingPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateRingPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated layout root rather
        // than the parent. The parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.dialog_update_ring_pack, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateRingPackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.dialog_ring_action_description;
            // findChildViewById searches the descendants of rootView. The order of these checks
            // decides which id is reported: if both the description and the picker are absent, the
            // description's id is named.
            TextView dialogRingActionDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionDescription == null) {
                break missingId;
            }

            id = R.id.dialog_ring_action_title;
            TextView dialogRingActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionTitle == null) {
                break missingId;
            }

            id = R.id.dialog_ring_pack_close_btn;
            ImageButton dialogRingPackCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingPackCloseBtn == null) {
                break missingId;
            }

            id = R.id.dialog_update_ring_pack_btn;
            Button dialogUpdateRingPackBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogUpdateRingPackBtn == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.newRingNumberPicker;
            NumberPicker newRingNumberPicker = ViewBindings.findChildViewById(rootView, id);
            if (newRingNumberPicker == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout.
            return new DialogUpdateRingPackBinding((ConstraintLayout) rootView,
                    dialogRingActionDescription, dialogRingActionTitle, dialogRingPackCloseBtn,
                    dialogUpdateRingPackBtn, imageView3, newRingNumberPicker);
        }
        // id still holds the id of the view that was not found, so the message names it, e.g.
        // "de.renlerix.myring:id/imageView3".
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never get a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
