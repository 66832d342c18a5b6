/*
 * Concrete binding for diary_item_view that writes a DiaryObject's note into the note TextView.
 * None of the other five views are touched by binding. The constructor fills a seven-slot view
 * array, passes it to the base fields and marks all bindings dirty. A two-bit mask guarded by this
 * object's lock tracks pending work: setDiaryObject sets bit 0 and invalidateAll sets bit 1.
 * executeBindings snapshots and clears the mask, then updates the note text if either bit was set.
 */
package de.renlerix.myring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;

public class DiaryItemViewBindingImpl extends DiaryItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot entries for views without binding expressions: title 2, note image 3, emotion
        // 4, sex 5, period 6. Slot 0, the root, and slot 1, the note TextView, are filled by
        // mapBindings without an entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.diary_item_title_textview, 2);
        sViewsWithIds.put(R.id.diary_item_note_imageView, 3);
        sViewsWithIds.put(R.id.diary_item_emotion_btn, 4);
        sViewsWithIds.put(R.id.diary_item_sex_btn, 5);
        sViewsWithIds.put(R.id.diary_item_period_btn, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiaryItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one for the root plus one per child view listed above and the note
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiaryItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in field order. For example, slot 4 feeds the emotion button, while slots
        // 6 and 5 feed the period and sex buttons.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Only the note TextView and the root are cleared, because only they were located without
        // an id entry.
        this.diaryItemNoteTextview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore clears the note text even if no object is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with bit 1, which executeBindings still treats as dirty
                // through its 0x3 test.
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
        // 1 is the id of the diaryObject variable
        if (1 == variableId) {
            setDiaryObject((de.renlerix.myring.database.DiaryObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiaryObject(@Nullable de.renlerix.myring.database.DiaryObject DiaryObject) {
        this.mDiaryObject = DiaryObject;
        synchronized(this) {
            // OR keeps a pending invalidateAll: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts.
        notifyPropertyChanged(1);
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
            // Snapshot and reset happen under the lock, so a concurrent setter's bit is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        de.renlerix.myring.database.DiaryObject diaryObject = mDiaryObject;
        java.lang.String diaryObjectNote = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null object leaves the note null, so the TextView is emptied rather than
                // keeping old text.
                if (diaryObject != null) {
                    // read diaryObject.note
                    diaryObjectNote = diaryObject.getNote();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diaryItemNoteTextview, diaryObjectNote);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): diaryObject
        flag 1 (0x2L): null
    flag mapping end*/
}
