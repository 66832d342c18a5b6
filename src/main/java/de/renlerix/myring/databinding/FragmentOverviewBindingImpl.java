/*
 * Binds fragment_overview to OverViewViewModel. The constructor maps eight slots, registers the
 * included bottom sheet as a contained binding and schedules a rebind. setViewModel, invalidateAll
 * and any change to the seven observed LiveData set mDirty and request a rebind. executeBindings
 * then reads all seven values again, writes every view and passes the view model on to the bottom
 * sheet, which shares this binding's lifecycle owner and pending state.
 */
package de.renlerix.myring.databinding;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.renlerix.myring.R;
import de.renlerix.myring.viewModels.OverViewViewModel;

/**
 * Concrete binding for fragment_overview. It shows the view model's ring status (date, days left or
 * the insert/remove text with its size and colour, the progress and "state since") and hands the
 * view model and lifecycle owner on to the included bottom sheet. Any change rebinds every view.
 */
public class FragmentOverviewBindingImpl extends FragmentOverviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 7 holds the binding of the bottomsheet_overview include and slot 6 the ad view
        // found by id. Slots 1 to 5 hold the tagged status views and slot 0 the root, eight slots
        // in all.
        sIncludes.setIncludes(0, new String[] {"bottomsheet_overview"}, new int[] {7}, new int[] {R.layout.bottomsheet_overview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overview_banner_adView, 6);
    }
    /**
     * One local field for each LiveData read in executeBindings, with ids 0 to 6.
     */
    private static final int FIELD_COUNT = 7;

    public FragmentOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
            , (BottomsheetOverviewBinding) bindings[7]
            , (com.google.android.gms.ads.AdView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        this.overviewCurrentDate.setTag(null);
        this.overviewRemainingDays.setTag(null);
        this.overviewDaysText.setTag(null);
        this.overviewRingProgress.setTag(null);
        this.overviewRingStateSince.setTag(null);
        // Makes the bottom sheet a child binding, so its rebinds follow this binding's.
        setContainedBinding(this.overViewBottomSheet);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Set when a rebind is needed. It starts true so that the first executeBindings writes every
     * view.
     */
    private boolean mDirty = true;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirty = true;
        }
        // The bottom sheet is invalidated too, so a full rebind also rewrites the included views.
        overViewBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirty) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        return overViewBottomSheet.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (de.renlerix.myring.BR.viewModel == variableId) {
            setViewModel((OverViewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OverViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirty = true;
        }
        notifyPropertyChanged(de.renlerix.myring.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the bottom sheet observe its own LiveData with the same
        // lifecycle.
        overViewBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registered LiveData report changes with field id 0. Other ids are ignored and cause no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirty = true;
        }
        return true;
    }

    /**
     * Registers liveData under the given slot, replacing the previous one or, for null, dropping
     * it. Returns its current value, which is null until one is set.
     */
    private <T> T observe(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before reading, so a change that arrives during binding sets it again and
            // schedules another pass.
            mDirty = false;
        }
        OverViewViewModel viewModel = mViewModel;
        String currentDate = null;
        String remainingDays = null;
        Integer textSize = null;
        Boolean daysAvailable = null;
        Float progress = null;
        String stateSince = null;
        Integer ringColor = null;
        // With no view model, every value stays null: texts are cleared, progress shows 0, the
        // days text is hidden and the bottom sheet gets null.
        if (viewModel != null) {
            currentDate = observe(0, viewModel.getCurrentDate());
            remainingDays = observe(1, viewModel.getCurrentRemainingRingDays());
            textSize = observe(2, viewModel.getCurrentRemainingRingDaysTextSize());
            daysAvailable = observe(3, viewModel.getCurrentAllRemainingRingDaysAvailable());
            progress = observe(4, viewModel.getCurrentRingProgress());
            stateSince = observe(5, viewModel.getRingStateSinceText());
            ringColor = observe(6, viewModel.getRingColor());
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overviewCurrentDate, currentDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overviewRemainingDays, remainingDays);
        // The size is in pixels: a value of 48 sets 48 px, not 48 sp. A null size or colour leaves
        // whatever the view last had.
        if (textSize != null) {
            this.overviewRemainingDays.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (ringColor != null) {
            this.overviewRemainingDays.setTextColor(ringColor);
            this.overviewRingProgress.setProgressTintList(ColorStateList.valueOf(ringColor));
        }
        // Only an explicit true shows the label. False or null hide it and free its space.
        this.overviewDaysText.setVisibility(Boolean.TRUE.equals(daysAvailable) ? View.VISIBLE : View.GONE);
        // The float is truncated, so 62.9 shows as 62.
        this.overviewRingProgress.setProgress(progress == null ? 0 : progress.intValue());
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overviewRingStateSince, stateSince);
        overViewBottomSheet.setViewModel(viewModel);
        // Runs the bottom sheet's pending bindings now, in the same pass, instead of on a later
        // frame of its own.
        executeBindingsOn(overViewBottomSheet);
    }
}
