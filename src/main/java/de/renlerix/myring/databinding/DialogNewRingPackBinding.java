/*
 * Gives typed access to the views of the dialog_new_ring_pack layout: a close image button, title
 * and description texts, two buttons and an image. Both inflate overloads build the view tree and
 * hand its root to bind, which looks up each child by id in a fixed order and stops at the first
 * one it cannot find. The constructor is private and only bind calls it, so every public view
 * field is non-null on any instance, and getRoot returns the top-level ConstraintLayout.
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

import de.renlerix.myring.R;

public final class DialogNewRingPackBinding implements ViewBinding {
    /**
     * Read only through getRoot; bind casts the root to ConstraintLayout, so a layout whose top
     * element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton dialogNewRingCloseBtn;

    @NonNull
    public final TextView dialogRingActionDescription;

    @NonNull
    public final TextView dialogRingActionTitle;

    @NonNull
    public final Button dialogRingPackBtn;

    @NonNull
    public final Button dialogTeleClinicActionBtn;

    @NonNull
    public final ImageView imageView3;

    /**
     * Called only from bind after every lookup returned a view, which backs the non-null
     * annotations on the public fields.
     */
    private DialogNewRingPackBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton dialogNewRingCloseBtn,
            @NonNull TextView dialogRingActionDescription, @NonNull TextView dialogRingActionTitle,
            @NonNull Button dialogRingPackBtn, @NonNull Button dialogTeleClinicActionBtn,
            @NonNull ImageView imageView3) {
        this.rootView = rootView;
        this.dialogNewRingCloseBtn = dialogNewRingCloseBtn;
        this.dialogRingActionDescription = dialogRingActionDescription;
        this.dialogRingActionTitle = dialogRingActionTitle;
        this.dialogRingPackBtn = dialogRingPackBtn;
        this.dialogTeleClinicActionBtn = dialogTeleClinicActionBtn;
        this.imageView3 = imageView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewRingPackBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewRingPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot stays false because with true
        // the inflater would return the parent, and bind would then search the wrong root.
        View root = inflater.inflate(R.layout.dialog_new_ring_pack, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewRingPackBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all six lookups one error path: a null result breaks out with id
        // still set to the id that failed. Example: if the close button is found but
        // dialog_ring_action_description is not, the break leaves id at the description id and the
        // exception below names it.
        missingId: {
            id = R.id.dialog_new_ring_close_btn;
            ImageButton dialogNewRingCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogNewRingCloseBtn == null) {
                break missingId;
            }

            id = R.id.dialog_ring_action_description;
            TextView dialogRingActionDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionDescription == null) {
                break missingId;
            }

            id = R.id.dialog_ring_action_title;
            TextView dialogRingActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionTitle == null) {
                break missingId;
            }

            id = R.id.dialog_ring_pack_btn;
            Button dialogRingPackBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingPackBtn == null) {
                break missingId;
            }

            id = R.id.dialog_teleClinic_action_btn;
            Button dialogTeleClinicActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogTeleClinicActionBtn == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            return new DialogNewRingPackBinding((ConstraintLayout) rootView, dialogNewRingCloseBtn,
                    dialogRingActionDescription, dialogRingActionTitle, dialogRingPackBtn,
                    dialogTeleClinicActionBtn, imageView3);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so the message
        // points at the XML id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
