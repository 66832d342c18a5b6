/*
 * Gives typed access to the fragment_calendar layout: a RadCalendarView, an AdView banner and the
 * root ConstraintLayout. inflate builds the tree and calls bind. bind looks up the calendar, then
 * the ad view, and throws naming the first id it cannot find. frameLayout5 needs no lookup,
 * because bind takes it from the root itself.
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

import com.google.android.gms.ads.AdView;
import com.telerik.widget.calendar.RadCalendarView;

import de.renlerix.myring.R;

public final class FragmentCalendarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadCalendarView calendarView;

    @NonNull
    public final AdView calendarViewBannerAdView;

    /**
     * The same object as rootView, stored under a second name.
     */
    @NonNull
    public final ConstraintLayout frameLayout5;

    private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadCalendarView calendarView, @NonNull AdView calendarViewBannerAdView,
            @NonNull ConstraintLayout frameLayout5) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.calendarViewBannerAdView = calendarViewBannerAdView;
        this.frameLayout5 = frameLayout5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not resolved and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root. The parent, if
        // any, only provides layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCalendarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view
        int id;
        missingId: {
            id = R.id.calendarView;
            // If both the calendar and the ad view are missing, only the calendar's id is
            // reported, because it is checked first.
            RadCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.calendarView_banner_adView;
            AdView calendarViewBannerAdView = ViewBindings.findChildViewById(rootView, id);
            if (calendarViewBannerAdView == null) {
                break missingId;
            }

            // The root is used directly, so a root of another type throws ClassCastException here.
            ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

            return new FragmentCalendarBinding((ConstraintLayout) rootView, calendarView,
                    calendarViewBannerAdView, frameLayout5);
        }
        // id still holds the failed lookup, so the message names either the calendar's id or the
        // banner's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
