/*
 * Binds fragment_in_app. The constructor collects the scroll view, the linear layout and the two
 * buy buttons by id into slots 1 to 4, with the root ConstraintLayout in slot 0, and hands them to
 * the base class. The only variable is the view model, which is stored and announced but not read
 * during binding, so executeBindings writes nothing.
 */
package de.renlerix.myring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;

/**
 * Concrete binding for fragment_in_app. The view model is held for the layout; no view reads it,
 * the fragment wires the buttons itself.
 */
public class FragmentInAppBindingImpl extends FragmentInAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 1);
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.buyMonthAboBtn, 3);
        sViewsWithIds.put(R.id.buyYearAboBtn, 4);
    }

    public FragmentInAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentInAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order: the
        // buttons from slots 3 and 4, then the root from 0, the linear layout from 2 and the
        // scroll view from 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            );
        this.frameLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (de.renlerix.myring.BR.viewModel == variableId) {
            setViewModel((de.renlerix.myring.viewModels.InAppViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable de.renlerix.myring.viewModels.InAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Notifies property listeners without calling requestRebind, since no view depends on the
        // view model.
        notifyPropertyChanged(de.renlerix.myring.BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
