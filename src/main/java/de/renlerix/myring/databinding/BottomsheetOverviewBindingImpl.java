/*
 * Binds a bottom-sheet overview layout to an OverViewViewModel, where eleven LiveData values
 * choose button backgrounds, icons, visibilities and texts, and six buttons pass clicks to
 * view-model actions. Every change first sets a bit in the shared mDirtyFlags mask. LiveData
 * notifications do this through onFieldChange, while setViewModel and invalidateAll do it and also
 * request a rebind. executeBindings later takes and clears the mask under the lock, reads only the
 * LiveData whose bits are set, re-registers observers on them and writes the matching views.
 * Clicks come back through _internalCallbackOnClick with a source id from 1 to 6 and go to
 * whichever view model is set at that moment.
 */
package de.renlerix.myring.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.renlerix.myring.R;
import de.renlerix.myring.generated.callback.OnClickListener;
import de.renlerix.myring.viewModels.OverViewViewModel;

/**
 * Implements OnClickListener.Listener so that each of the six callback objects created in the
 * constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class BottomsheetOverviewBindingImpl extends BottomsheetOverviewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that are located only by their id, not by a bound expression, get the bindings
        // array slots 12 to 15, after the bound views in slots 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.textView15, 13);
        sViewsWithIds.put(R.id.view10, 14);
        sViewsWithIds.put(R.id.linearLayout3, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * Bits 0x1 to 0x400 each stand for one LiveData field: local field id n maps to bit 1 << n.
     * Bit 0x800 means the view model was replaced and 0x1000 means a full rebind. The starting
     * value of -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public BottomsheetOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 16-slot array, one slot per bound or
        // id-mapped view, indexed as the constructor below expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BottomsheetOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable field slots, which matches local ids 0 to 10 in
        // onFieldChange. The array indices passed here must line up with the argument order the
        // superclass constructor takes.
        super(bindingComponent, root, 11
            , (ImageButton) bindings[11]
            , (LinearLayout) bindings[15]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (View) bindings[14]
            );
        // Clears the tag each bound view carried in the layout once it has been found, so the
        // view's tag is left free.
        this.imageButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.overviewAddEmotionBtn.setTag(null);
        this.overviewAddNoteBtn.setTag(null);
        this.overviewAddPeriodBtn.setTag(null);
        this.overviewAddSexBtn.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        this.textView22.setTag(null);
        this.textView23.setTag(null);
        // Attaches this binding to the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Runs last, after every field is assigned, because it schedules the first
        // executeBindings, which reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x1000. Every test in executeBindings
                // includes 0x1000 in its mask (0x1801, 0x1802 and so on), so this single bit
                // forces every read and write block to run.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a change that arrived after the last bind took its
            // copy of the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the viewModel variable, the same id passed to notifyPropertyChanged
        // below. Any other id returns false, which tells the caller the variable does not belong
        // to this layout.
        if (3 == variableId) {
            setViewModel((OverViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OverViewViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new model. Bit 0x800 is in every block mask of executeBindings, so all eleven LiveData
        // are fetched again from the new model and their observers are moved to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, and
        // case n sets bit 1 << n. For example, a change on hasSexAdded arrives as slot 4 and sets
        // 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPeriodIsAdded((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentRingInsertDate((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentEmotionResource((LiveData<Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelRingActionIsDone((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelHasSexAdded((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentPeriodResource((LiveData<Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelCurrentRingRemoveDate((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelRingReminderIsActive((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRingBtnIsNeeded((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelNoteIsAdded((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCurrentRemainingRings((LiveData<String>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * Only field id 0, which is a change of the whole LiveData value, marks bit 0x1. Any other
     * field id returns false and leaves the mask unchanged.
     */
    private boolean onChangeViewModelPeriodIsAdded(LiveData<Boolean> ViewModelPeriodIsAdded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other handlers, using bit 0x2 for the insert date text.
     */
    private boolean onChangeViewModelCurrentRingInsertDate(LiveData<String> ViewModelCurrentRingInsertDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentEmotionResource(LiveData<Drawable> ViewModelCurrentEmotionResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRingActionIsDone(LiveData<Boolean> ViewModelRingActionIsDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSexAdded(LiveData<Boolean> ViewModelHasSexAdded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 only drives the period button's image. Its background is driven separately by bit
     * 0x1.
     */
    private boolean onChangeViewModelCurrentPeriodResource(LiveData<Drawable> ViewModelCurrentPeriodResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRingRemoveDate(LiveData<String> ViewModelCurrentRingRemoveDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRingReminderIsActive(LiveData<Boolean> ViewModelRingReminderIsActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRingBtnIsNeeded(LiveData<Boolean> ViewModelRingBtnIsNeeded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoteIsAdded(LiveData<Boolean> ViewModelNoteIsAdded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is the highest field bit. Its block mask 0x1c00 combines it with the view-model
     * and full-rebind bits.
     */
    private boolean onChangeViewModelCurrentRemainingRings(LiveData<String> ViewModelCurrentRemainingRings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverViewViewModel viewModel = mViewModel;
        // These locals keep their null or 0 defaults unless their block runs. The write phase
        // tests the same masks as the read phase, so a default is never written over a view whose
        // value was not recomputed.
        Drawable periodBackground = null;
        String ringInsertDate = null;
        Drawable emotionResource = null;
        Drawable ringBackground = null;
        Drawable ringIcon = null;
        Drawable sexBackground = null;
        Drawable sexIcon = null;
        Drawable periodResource = null;
        String ringRemoveDate = null;
        int reminderVisibility = 0;
        int ringBtnVisibility = 0;
        Drawable noteIcon = null;
        Drawable noteBackground = null;
        String remainingRings = null;

        // read viewModel.periodIsAdded
        if ((dirtyFlags & 0x1801L) != 0) {
            LiveData<Boolean> viewModelPeriodIsAdded = null;
            if (viewModel != null) {
                viewModelPeriodIsAdded = viewModel.getPeriodIsAdded();
            }
            // Moves the slot-0 observer onto the current LiveData, so its later changes reach
            // onFieldChange case 0. A null LiveData, such as one from a missing view model, leaves
            // the slot without an observer.
            updateLiveDataRegistration(0, viewModelPeriodIsAdded);

            // safeUnbox turns a null value, or a missing LiveData, into false, so the button then
            // shows its not-added state.
            boolean periodIsAdded = ViewDataBinding.safeUnbox(viewModelPeriodIsAdded != null ? viewModelPeriodIsAdded.getValue() : null);
            if((dirtyFlags & 0x1801L) != 0) {
                if(periodIsAdded) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

            // The drawable is resolved from the button's own context so that theme attributes
            // apply. AppCompatResources also loads vector drawables on older platform versions.
            periodBackground = periodIsAdded ? AppCompatResources.getDrawable(overviewAddPeriodBtn.getContext(), R.drawable.rounded_period_added_btn) : AppCompatResources.getDrawable(overviewAddPeriodBtn.getContext(), R.drawable.rounded_btn);
        }
        // read viewModel.currentRingInsertDate
        if ((dirtyFlags & 0x1802L) != 0) {
            LiveData<String> viewModelCurrentRingInsertDate = null;
            if (viewModel != null) {
                viewModelCurrentRingInsertDate = viewModel.getCurrentRingInsertDate();
            }
            updateLiveDataRegistration(1, viewModelCurrentRingInsertDate);

            // If the value is null, the text view is set to null and so shows no text.
            ringInsertDate = viewModelCurrentRingInsertDate != null ? viewModelCurrentRingInsertDate.getValue() : null;
        }
        // read viewModel.currentEmotionResource
        if ((dirtyFlags & 0x1804L) != 0) {
            LiveData<Drawable> viewModelCurrentEmotionResource = null;
            if (viewModel != null) {
                viewModelCurrentEmotionResource = viewModel.getCurrentEmotionResource();
            }
            updateLiveDataRegistration(2, viewModelCurrentEmotionResource);

            emotionResource = viewModelCurrentEmotionResource != null ? viewModelCurrentEmotionResource.getValue() : null;
        }
        // read viewModel.ringActionIsDone
        if ((dirtyFlags & 0x1808L) != 0) {
            LiveData<Boolean> viewModelRingActionIsDone = null;
            if (viewModel != null) {
                viewModelRingActionIsDone = viewModel.getRingActionIsDone();
            }
            updateLiveDataRegistration(3, viewModelRingActionIsDone);

            boolean ringActionIsDone = ViewDataBinding.safeUnbox(viewModelRingActionIsDone != null ? viewModelRingActionIsDone.getValue() : null);
            if((dirtyFlags & 0x1808L) != 0) {
                if(ringActionIsDone) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000000L;
                }
            }

            // One flag drives both the background and the icon of mboundView1, the button in slot
            // 1, and both are written together in the write phase.
            ringBackground = ringActionIsDone ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.rounded_ring_btn_done) : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.rounded_btn);
            ringIcon = ringActionIsDone ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_ring_done) : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_question);
        }
        // read viewModel.hasSexAdded
        if ((dirtyFlags & 0x1810L) != 0) {
            LiveData<Boolean> viewModelHasSexAdded = null;
            if (viewModel != null) {
                viewModelHasSexAdded = viewModel.getHasSexAdded();
            }
            updateLiveDataRegistration(4, viewModelHasSexAdded);

            boolean hasSexAdded = ViewDataBinding.safeUnbox(viewModelHasSexAdded != null ? viewModelHasSexAdded.getValue() : null);
            if((dirtyFlags & 0x1810L) != 0) {
                if(hasSexAdded) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
            }

            sexBackground = hasSexAdded ? AppCompatResources.getDrawable(overviewAddSexBtn.getContext(), R.drawable.rounded_sex_added_btn) : AppCompatResources.getDrawable(overviewAddSexBtn.getContext(), R.drawable.rounded_btn);
            // The sex button changes both its background and its icon with the same flag, unlike
            // the period button, whose icon comes from its own LiveData.
            sexIcon = hasSexAdded ? AppCompatResources.getDrawable(overviewAddSexBtn.getContext(), R.drawable.ic_sex) : AppCompatResources.getDrawable(overviewAddSexBtn.getContext(), R.drawable.ic_sex_not);
        }
        // read viewModel.currentPeriodResource
        if ((dirtyFlags & 0x1820L) != 0) {
            LiveData<Drawable> viewModelCurrentPeriodResource = null;
            if (viewModel != null) {
                viewModelCurrentPeriodResource = viewModel.getCurrentPeriodResource();
            }
            updateLiveDataRegistration(5, viewModelCurrentPeriodResource);

            periodResource = viewModelCurrentPeriodResource != null ? viewModelCurrentPeriodResource.getValue() : null;
        }
        // read viewModel.currentRingRemoveDate
        if ((dirtyFlags & 0x1840L) != 0) {
            LiveData<String> viewModelCurrentRingRemoveDate = null;
            if (viewModel != null) {
                viewModelCurrentRingRemoveDate = viewModel.getCurrentRingRemoveDate();
            }
            updateLiveDataRegistration(6, viewModelCurrentRingRemoveDate);

            ringRemoveDate = viewModelCurrentRingRemoveDate != null ? viewModelCurrentRingRemoveDate.getValue() : null;
        }
        // read viewModel.ringReminderIsActive
        if ((dirtyFlags & 0x1880L) != 0) {
            LiveData<Boolean> viewModelRingReminderIsActive = null;
            if (viewModel != null) {
                viewModelRingReminderIsActive = viewModel.getRingReminderIsActive();
            }
            updateLiveDataRegistration(7, viewModelRingReminderIsActive);

            boolean ringReminderIsActive = ViewDataBinding.safeUnbox(viewModelRingReminderIsActive != null ? viewModelRingReminderIsActive.getValue() : null);
            if((dirtyFlags & 0x1880L) != 0) {
                if(ringReminderIsActive) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            // View.VISIBLE : View.INVISIBLE
            reminderVisibility = ringReminderIsActive ? 0 : 4;
        }
        // read viewModel.ringBtnIsNeeded
        if ((dirtyFlags & 0x1900L) != 0) {
            LiveData<Boolean> viewModelRingBtnIsNeeded = null;
            if (viewModel != null) {
                viewModelRingBtnIsNeeded = viewModel.getRingBtnIsNeeded();
            }
            updateLiveDataRegistration(8, viewModelRingBtnIsNeeded);

            boolean ringBtnIsNeeded = ViewDataBinding.safeUnbox(viewModelRingBtnIsNeeded != null ? viewModelRingBtnIsNeeded.getValue() : null);
            if((dirtyFlags & 0x1900L) != 0) {
                if(ringBtnIsNeeded) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // View.VISIBLE : View.GONE
            ringBtnVisibility = ringBtnIsNeeded ? 0 : 8;
        }
        // read viewModel.noteIsAdded
        if ((dirtyFlags & 0x1a00L) != 0) {
            LiveData<Boolean> viewModelNoteIsAdded = null;
            if (viewModel != null) {
                viewModelNoteIsAdded = viewModel.getNoteIsAdded();
            }
            updateLiveDataRegistration(9, viewModelNoteIsAdded);

            boolean noteIsAdded = ViewDataBinding.safeUnbox(viewModelNoteIsAdded != null ? viewModelNoteIsAdded.getValue() : null);
            if((dirtyFlags & 0x1a00L) != 0) {
                if(noteIsAdded) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                }
            }

            // The resource id is chosen first and then loaded with a single getDrawable call,
            // while the background on the next line calls getDrawable in each branch.
            noteIcon = AppCompatResources.getDrawable(overviewAddNoteBtn.getContext(), noteIsAdded ? R.drawable.ic_note_added : R.drawable.ic_add_note);
            noteBackground = noteIsAdded ? AppCompatResources.getDrawable(overviewAddNoteBtn.getContext(), R.drawable.rounded_note_added_btn) : AppCompatResources.getDrawable(overviewAddNoteBtn.getContext(), R.drawable.rounded_btn);
        }
        // read viewModel.currentRemainingRings
        if ((dirtyFlags & 0x1c00L) != 0) {
            LiveData<String> viewModelCurrentRemainingRings = null;
            if (viewModel != null) {
                viewModelCurrentRemainingRings = viewModel.getCurrentRemainingRings();
            }
            updateLiveDataRegistration(10, viewModelCurrentRemainingRings);

            // The remaining-rings value is shown as it is: this code does no formatting or
            // counting.
            remainingRings = viewModelCurrentRemainingRings != null ? viewModelCurrentRemainingRings.getValue() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full rebind, because the callback objects never
            // change and each click reads mViewModel at the time it happens. Replacing the view
            // model therefore needs no new listeners.
            this.imageButton.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback1);
            this.overviewAddEmotionBtn.setOnClickListener(mCallback3);
            this.overviewAddNoteBtn.setOnClickListener(mCallback4);
            this.overviewAddPeriodBtn.setOnClickListener(mCallback5);
            this.overviewAddSexBtn.setOnClickListener(mCallback2);
        }
        // Each write block tests the same mask as its read block, so a view is touched only when
        // its value was computed in this pass.
        if ((dirtyFlags & 0x1801L) != 0) {
            ViewBindingAdapter.setBackground(this.overviewAddPeriodBtn, periodBackground);
        }
        // The period button takes its image from currentPeriodResource (bit 0x20), while its
        // background depends on periodIsAdded (bit 0x1). Either can change without the other.
        if ((dirtyFlags & 0x1820L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.overviewAddPeriodBtn, periodResource);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            ViewBindingAdapter.setBackground(this.overviewAddSexBtn, sexBackground);
            ImageViewBindingAdapter.setImageDrawable(this.overviewAddSexBtn, sexIcon);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.overviewAddEmotionBtn, emotionResource);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.textView20, ringInsertDate);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.textView21, ringRemoveDate);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, ringBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, ringIcon);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // Visibility of the ring button depends on ringBtnIsNeeded, separately from the look
            // set in the block above.
            this.mboundView1.setVisibility(ringBtnVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // One flag hides or shows both the LinearLayout in slot 9 and textView22 together.
            this.mboundView9.setVisibility(reminderVisibility);
            this.textView22.setVisibility(reminderVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            ViewBindingAdapter.setBackground(this.overviewAddNoteBtn, noteBackground);
            ImageViewBindingAdapter.setImageDrawable(this.overviewAddNoteBtn, noteIcon);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.textView23, remainingRings);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so clicks after setViewModel go to the new model.
        // While it is null, every click is ignored.
        OverViewViewModel viewModel = mViewModel;
        switch (sourceId) {
            // Source id 1 is mCallback1, attached to mboundView1, the ring action button.
            case 1: {
                if (viewModel != null) {
                    viewModel.onShowRingActionClicked();
                }
                break;
            }
            // Source id 2 is mCallback2 on overviewAddSexBtn. This action toggles the state
            // directly, while the emotion, note and period buttons open dialogs.
            case 2: {
                if (viewModel != null) {
                    viewModel.toggleSexState();
                }
                break;
            }
            // Source id 3 is mCallback3 on overviewAddEmotionBtn.
            case 3: {
                if (viewModel != null) {
                    viewModel.showAddEmotionDialog();
                }
                break;
            }
            // Source id 4 is mCallback4 on overviewAddNoteBtn.
            case 4: {
                if (viewModel != null) {
                    viewModel.showAddNoteDialog();
                }
                break;
            }
            // Source id 5 is mCallback5 on overviewAddPeriodBtn.
            case 5: {
                if (viewModel != null) {
                    viewModel.showPeriodDialog();
                }
                break;
            }
            // Source id 6 is mCallback6 on imageButton, the slot-11 button.
            case 6: {
                if (viewModel != null) {
                    viewModel.onAddNewRingPack();
                }
                break;
            }
            // Ids outside 1 to 6 are never assigned by the constructor, and if one arrives it does
            // nothing.
            default:
                break;
        }
    }
}
