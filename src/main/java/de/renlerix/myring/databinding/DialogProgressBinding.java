/*
 * Binds the dialog_progress layout, whose only required child is the dialog_progress_title text
 * view, and exposes its ConstraintLayout root through getRoot; inflate builds the layout and hands
 * it to bind, which checks that single view.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renlerix.myring.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogProgressTitle;

    private DialogProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dialogProgressTitle) {
        this.rootView = rootView;
        this.dialogProgressTitle = dialogProgressTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning the parent in place of the layout root; addView
        // below does the attaching and needs a non-null parent when asked to.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        int id = R.id.dialog_progress_title;
        TextView dialogProgressTitle = ViewBindings.findChildViewById(rootView, id);
        // With one view there is no labeled block; the missing id is turned into its resource name
        // right here and reported as a NullPointerException.
        if (dialogProgressTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DialogProgressBinding((ConstraintLayout) rootView, dialogProgressTitle);
    }
}
