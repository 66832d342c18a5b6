/*
 * Holds typed references to the seven views of the dialog_number_picker layout, including a
 * NumberPicker from the com.shawnlin.numberpicker library, two buttons, title and description
 * texts, an icon and a close button. Callers reach it through inflate, which creates the views, or
 * through bind on a view tree that already exists. Both paths end in the same id checks, so a
 * binding never holds a null view, and getRoot returns the ConstraintLayout at the top of the
 * layout.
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

public final class DialogNumberPickerBinding implements ViewBinding {
    /**
     * Set only by the private constructor; it is the view passed to bind, narrowed to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker dialogNumberPicker;

    @NonNull
    public final Button dialogNumberPickerCancelBtn;

    @NonNull
    public final Button dialogNumberPickerChangeBtn;

    @NonNull
    public final TextView dialogNumberPickerDescription;

    @NonNull
    public final ImageView dialogNumberPickerIcon;

    @NonNull
    public final TextView dialogNumberPickerTitle;

    @NonNull
    public final ImageButton dialogRingPackCloseBtn;

    /**
     * Private so instances come only from bind, after all seven views were found.
     */
    private DialogNumberPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NumberPicker dialogNumberPicker, @NonNull Button dialogNumberPickerCancelBtn,
            @NonNull Button dialogNumberPickerChangeBtn,
            @NonNull TextView dialogNumberPickerDescription, @NonNull ImageView dialogNumberPickerIcon,
            @NonNull TextView dialogNumberPickerTitle,
            @NonNull ImageButton dialogRingPackCloseBtn) {
        this.rootView = rootView;
        this.dialogNumberPicker = dialogNumberPicker;
        this.dialogNumberPickerCancelBtn = dialogNumberPickerCancelBtn;
        this.dialogNumberPickerChangeBtn = dialogNumberPickerChangeBtn;
        this.dialogNumberPickerDescription = dialogNumberPickerDescription;
        this.dialogNumberPickerIcon = dialogNumberPickerIcon;
        this.dialogNumberPickerTitle = dialogNumberPickerTitle;
        this.dialogRingPackCloseBtn = dialogRingPackCloseBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching; the root then gets
        // no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the inflater returns this layout's root rather than
        // the parent; attaching, when asked for, happens in the addView call below.
        View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
        // Needs a non-null parent whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNumberPickerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and the first null one breaks out of the block; id is
        // assigned before each lookup, so it names the view that failed. Example: a layout with
        // every view but dialog_number_picker_icon passes four checks, breaks at the fifth, and
        // the error names the icon id.
        missingId: {
            id = R.id.dialog_number_picker;
            // findChildViewById searches beneath the root, not the root itself, so an id placed on
            // the root element would not satisfy this check.
            NumberPicker dialogNumberPicker = ViewBindings.findChildViewById(rootView, id);
            if (dialogNumberPicker == null) {
                break missingId;
            }

            id = R.id.dialog_number_picker_cancel_btn;
            Button dialogNumberPickerCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogNumberPickerCancelBtn == null) {
                break missingId;
            }

            id = R.id.dialog_number_picker_change_btn;
            Button dialogNumberPickerChangeBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogNumberPickerChangeBtn == null) {
                break missingId;
            }

            id = R.id.dialog_number_picker_description;
            TextView dialogNumberPickerDescription = ViewBindings.findChildViewById(rootView, id);
            if (dialogNumberPickerDescription == null) {
                break missingId;
            }

            id = R.id.dialog_number_picker_icon;
            ImageView dialogNumberPickerIcon = ViewBindings.findChildViewById(rootView, id);
            if (dialogNumberPickerIcon == null) {
                break missingId;
            }

            id = R.id.dialog_number_picker_title;
            TextView dialogNumberPickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogNumberPickerTitle == null) {
                break missingId;
            }

            id = R.id.dialog_ring_pack_close_btn;
            ImageButton dialogRingPackCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogRingPackCloseBtn == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout; any other type
            // throws a ClassCastException here.
            return new DialogNumberPickerBinding((ConstraintLayout) rootView, dialogNumberPicker,
                    dialogNumberPickerCancelBtn, dialogNumberPickerChangeBtn,
                    dialogNumberPickerDescription, dialogNumberPickerIcon, dialogNumberPickerTitle,
                    dialogRingPackCloseBtn);
        }
        // Resolves the failing id to its resource name for the message; the exception type is
        // NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
