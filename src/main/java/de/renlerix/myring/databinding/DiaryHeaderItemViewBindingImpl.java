/*
 * Concrete binding for diary_header_item_view that copies a DiaryHeaderItem's title and subtitle
 * into two TextViews. The constructor maps the layout's views into a slot array, passes them to
 * the base fields, and marks everything dirty. State is a two-bit dirty mask guarded by this
 * object's lock: setHeaderItem sets bit 0 and invalidateAll sets bit 1. executeBindings takes and
 * clears the mask, then rewrites both texts if either bit was set.
 */
package de.renlerix.myring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;

public class DiaryHeaderItemViewBindingImpl extends DiaryHeaderItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only view8 needs an id entry, and it goes to slot 3. mapBindings fills the root in slot
        // 0 and the TextViews in slots 1 and 2 without entries here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view8, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiaryHeaderItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root at 0, title at 1, subtitle at 2, view8 at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiaryHeaderItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is watched, which is why onFieldChange returns false.
        // Note the order: slot 2 goes to the subtitle and slot 1 to the title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so nothing is left in them.
        this.diaryHeaderItemSubTitle.setTag(null);
        this.diaryHeaderItemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings writes the texts even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any earlier bits are replaced by bit 1, which
                // executeBindings still catches through its 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the headerItem variable
        if (2 == variableId) {
            setHeaderItem((de.renlerix.myring.model.DiaryHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderItem(@Nullable de.renlerix.myring.model.DiaryHeaderItem HeaderItem) {
        this.mHeaderItem = HeaderItem;
        synchronized(this) {
            // OR keeps any pending bit: after invalidateAll, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the variable id tested in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and resetting the mask under the lock means a setter that runs during binding
            // sets bits for the next pass instead of having them lost.
            mDirtyFlags = 0;
        }
        // Read once, so both texts come from the same item even if the field changes mid-pass.
        de.renlerix.myring.model.DiaryHeaderItem headerItem = mHeaderItem;
        java.lang.String headerItemSubTitle = null;
        java.lang.String headerItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, and setText then leaves the TextViews
                // empty.
                if (headerItem != null) {
                    // read headerItem.subTitle
                    headerItemSubTitle = headerItem.getSubTitle();
                    // read headerItem.title
                    headerItemTitle = headerItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diaryHeaderItemSubTitle, headerItemSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diaryHeaderItemTitle, headerItemTitle);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerItem
        flag 1 (0x2L): null
    flag mapping end*/
}
