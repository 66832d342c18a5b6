/*
 * Gives typed access to the views of the activity_over_view layout. inflate builds the view tree,
 * and bind finds the app bar, bottom navigation bar and toolbar under its root by ID and wraps
 * them with the root. The root serves as both rootView and container, so the layout's top element
 * must be a ConstraintLayout. A missing child makes bind throw, so a binding never holds a null
 * field.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.renlerix.myring.R;

/**
 * @noinspection ALL
 */
public final class ActivityOverViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BottomNavigationView bottomTabBarNavigation;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialToolbar topAppBar;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private ActivityOverViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull BottomNavigationView bottomTabBarNavigation, @NonNull ConstraintLayout container,
            @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bottomTabBarNavigation = bottomTabBarNavigation;
        this.container = container;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOverViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout root gets no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root itself rather
        // than the parent, and attaching is then done by hand.
        View root = inflater.inflate(R.layout.activity_over_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOverViewBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bottomTabBarNavigation;
            BottomNavigationView bottomTabBarNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabBarNavigation == null) {
                break missingId;
            }

            // The container is the root view itself, so no lookup is needed. A root of another
            // type fails this cast with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            return new ActivityOverViewBinding((ConstraintLayout) rootView, appBarLayout, bottomTabBarNavigation,
                    container, topAppBar);
        }
        // Reached only through a break. If the toolbar is absent, for example, id still holds
        // R.id.topAppBar and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
