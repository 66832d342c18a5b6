/*
 * Gives typed access to the dialog_ring_action layout: four buttons, a title and a description
 * text, and an image under a ConstraintLayout root. inflate builds the views and passes the root
 * to bind. bind, the only path to the private constructor, checks the seven ids one after another
 * and throws with the name of the first missing one, so any binding it returns has every field
 * set.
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

public final class DialogRingActionBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the root bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button dialogRingActionBtnNewRing;

    @NonNull
    public final Button dialogRingActionBtnNo;

    @NonNull
    public final Button dialogRingActionBtnOneWeek;

    @NonNull
    public final Button dialogRingActionBtnYes;

    @NonNull
    public final TextView dialogRingActionDescription;

    @NonNull
    public final TextView dialogRingActionTitle;

    @NonNull
    public final ImageView imageView3;

    /**
     * Only bind calls this, after all seven lookups succeeded.
     */
    private DialogRingActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button dialogRingActionBtnNewRing, @NonNull Button dialogRingActionBtnNo,
            @NonNull Button dialogRingActionBtnOneWeek, @NonNull Button dialogRingActionBtnYes,
            @NonNull TextView dialogRingActionDescription, @NonNull TextView dialogRingActionTitle,
            @NonNull ImageView imageView3) {
        this.rootView = rootView;
        this.dialogRingActionBtnNewRing = dialogRingActionBtnNewRing;
        this.dialogRingActionBtnNo = dialogRingActionBtnNo;
        this.dialogRingActionBtnOneWeek = dialogRingActionBtnOneWeek;
        this.dialogRingActionBtnYes = dialogRingActionBtnYes;
        this.dialogRingActionDescription = dialogRingActionDescription;
        this.dialogRingActionTitle = dialogRingActionTitle;
        this.imageView3 = imageView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRingActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRingActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the return value is the layout's own root; with true the
        // inflater would return the parent, which bind would then treat as the root.
        View root = inflater.inflate(R.layout.dialog_ring_action, parent, false);
        // parent may be null only when this flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRingActionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block funnels every miss into the single error path after it; id is
        // reassigned before each lookup, so at the break it holds the id not found. Example: with
        // the new-ring and no buttons present but dialog_ring_action_btn_oneWeek absent, the third
        // check breaks and the message names that id.
        missingId: {
            id = R.id.dialog_ring_action_btn_newRing;
            // findChildViewById searches only the root's children and their descendants, so the
            // root element's own id never matches.
            Button dialogRingActionBtnNewRing = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionBtnNewRing == null) {
                break missingId;
            }

            id = R.id.dialog_ring_action_btn_no;
            Button dialogRingActionBtnNo = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionBtnNo == null) {
                break missingId;
            }

            id = R.id.dialog_ring_action_btn_oneWeek;
            Button dialogRingActionBtnOneWeek = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionBtnOneWeek == null) {
                break missingId;
            }

            id = R.id.dialog_ring_action_btn_yes;
            Button dialogRingActionBtnYes = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingActionBtnYes == null) {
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

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            // Requires the top element to be a ConstraintLayout; otherwise this cast throws
            // ClassCastException.
            return new DialogRingActionBinding((ConstraintLayout) rootView,
                    dialogRingActionBtnNewRing, dialogRingActionBtnNo, dialogRingActionBtnOneWeek,
                    dialogRingActionBtnYes, dialogRingActionDescription, dialogRingActionTitle,
                    imageView3);
        }
        // Resolves the numeric id to its resource name, so the NullPointerException message names
        // the view as it appears in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
