/*
 * Implements the instruction-ring binding by pushing InstructionRingViewModel state into the views
 * and sending clicks and user edits back to the model. Setting the model, or a change in one of
 * its three observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Two click callbacks route through _internalCallbackOnClick by source id, and two
 * inverse listeners copy the reminder button's text and the switch's checked state back into the
 * matching LiveData. Apart from its initial value, mDirtyFlags is only read or written under the
 * binding's own lock.
 */
package de.renlerix.myring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.BR;
import de.renlerix.myring.R;

/**
 * Implementing the Listener interface lets the two OnClickListener instances call back into this
 * object with their numeric source id.
 */
public class FragmentInstructionRingBindingImpl extends FragmentInstructionRingBinding implements de.renlerix.myring.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 9 to 16 of the bindings array. None of these views is written in
   * executeBindings, so they are only handed to the base constructor.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.contstraintLayout1, 9);
    sViewsWithIds.put(R.id.view, 10);
    sViewsWithIds.put(R.id.textView10, 11);
    sViewsWithIds.put(R.id.textView9, 12);
    sViewsWithIds.put(R.id.textView14, 13);
    sViewsWithIds.put(R.id.linearLayout4, 14);
    sViewsWithIds.put(R.id.instruction_ring_ringPauseDays_TextView2, 15);
    sViewsWithIds.put(R.id.view4, 16);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  /**
   * mboundView6 and mboundView8 have no field in the parent class, so this class keeps its own
   * references for the visibility update and the reminder-count listener.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView6;
  @NonNull
  private final com.shawnlin.numberpicker.NumberPicker mboundView8;
  // click callbacks
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  /**
   * mCallback7 (source id 1) goes on the next button and mCallback8 (source id 2) on the
   * reminder-time button. Both are created once, in the constructor.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback7;

  public FragmentInstructionRingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects 17 view slots, numbered 0 to 16, from the inflated tree, using sViewsWithIds for
    // the id-only views. The private constructor then casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentInstructionRingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of LiveData slots this binding observes: isPremiumUser,
    // ringReminderIsActive and ringInsertDateString, registered as slots 0, 1 and 2 in
    // executeBindings.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageButton) bindings[1]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[4]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (com.shawnlin.numberpicker.NumberPicker) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[16]
        );
    // Tags are cleared on the views in slots 0 to 8, which are the ones executeBindings writes to,
    // after they have been collected.
    this.instrucationReminderReminderTimeBtn.setTag(null);
    this.instructionRingNextBtn.setTag(null);
    this.instructionRingRingDaysPicker.setTag(null);
    this.instructionRingRingDaysSeekBar.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (android.widget.LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (com.shawnlin.numberpicker.NumberPicker) bindings[8];
    this.mboundView8.setTag(null);
    this.numberPicker.setTag(null);
    this.switch1.setTag(null);
    // Links the root view to this binding, so a later bind or DataBindingUtil.getBinding on that
    // view can find it.
    setRootTag(root);
    // listeners
    mCallback8 = new de.renlerix.myring.generated.callback.OnClickListener(this, 2);
    mCallback7 = new de.renlerix.myring.generated.callback.OnClickListener(this, 1);
    // This runs after both callbacks exist, so the first executeBindings pass can attach them. It
    // also replaces the all-ones initial flag value with 0x10.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit. Every mask in executeBindings includes it, so the next
        // pass recomputes every value and also attaches the click, text-watcher and checked
        // listeners that only this bit triggers.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including a pending full refresh, counts as outstanding work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the id that setViewModel announces through notifyPropertyChanged, so it stands for
    // the view-model variable. Any other id is reported as not set and the object is ignored.
    if (3 == variableId) {
      setViewModel((de.renlerix.myring.viewModels.InstructionRingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable de.renlerix.myring.viewModels.InstructionRingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 marks a new model. Every model-dependent block in executeBindings tests this bit, so
      // all four groups of values are read again from the new instance. A null model yields null
      // values and false.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration. Returning true tells
    // the base class that the binding is dirty and needs a rebind; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsPremiumUser((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelRingReminderIsActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelRingInsertDateString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsPremiumUser(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPremiumUser, int fieldId) {
    // Only a whole-value change (BR._all) sets bit 0x1; any other field id leaves the flags alone
    // and returns false. The two handlers below work the same way with bits 0x2 and 0x4.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRingReminderIsActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRingReminderIsActive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRingInsertDateString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRingInsertDateString, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and reset under the lock. A change that arrives while this pass runs
    // therefore sets a fresh bit and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so the whole pass works on one model even if
    // setViewModel runs meanwhile.
    de.renlerix.myring.viewModels.InstructionRingViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPremiumUser = null;
    android.graphics.drawable.Drawable viewModelIsPremiumUserBoolean2Drawable1Drawable0 = null;
    com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener viewModelRingDayListener = null;
    com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener viewModelCurrentRingCountListener = null;
    com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener viewModelReminderRingCountListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRingReminderIsActive = null;
    int boolean1ViewINVISIBLEViewVISIBLE = 0;
    com.shawnlin.numberpicker.NumberPicker.OnValueChangeListener viewModelRingPauseListener = null;
    boolean viewModelIsPremiumUserBoolean2Boolean1 = false;
    boolean viewModelRingReminderIsActiveBoolean2Boolean1 = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRingInsertDateString = null;
    java.lang.String viewModelRingInsertDateStringGetValue = null;

    // 0x1f covers every input bit, so the reads below are skipped only when nothing relevant is
    // dirty. For example, after a change to isPremiumUser alone the flags are 0x1, so only the
    // 0x19 block runs here and only the drawable is set below.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPremiumUser()
                    viewModelIsPremiumUser = viewModel.isPremiumUser();
                }
                // Re-registers slot 0 on whatever LiveData the current model returns, so later
                // value changes come back through onFieldChange case 0. A null LiveData or a null
                // value unboxes to false, which selects ic_save_white_nav.
                updateLiveDataRegistration(0, viewModelIsPremiumUser);


                // read viewModel.isPremiumUser().getValue(), null counts as false
                viewModelIsPremiumUserBoolean2Boolean1 = ViewDataBinding.safeUnbox(viewModelIsPremiumUser != null ? viewModelIsPremiumUser.getValue() : null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelIsPremiumUserBoolean2Boolean1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.isPremiumUser().getValue() ? @drawable/ic_next_white_40dp : @drawable/ic_save_white_nav
                viewModelIsPremiumUserBoolean2Drawable1Drawable0 = viewModelIsPremiumUserBoolean2Boolean1 ? AppCompatResources.getDrawable(instructionRingNextBtn.getContext(), R.drawable.ic_next_white_40dp) : AppCompatResources.getDrawable(instructionRingNextBtn.getContext(), R.drawable.ic_save_white_nav);
        }
        // 0x18 is set only by a new model or a full refresh, because the four picker listeners
        // come from plain getters and not from observed LiveData.
        if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getRingDayListener()
                    viewModelRingDayListener = viewModel.getRingDayListener();
                    // read viewModel.getCurrentRingCountListener()
                    viewModelCurrentRingCountListener = viewModel.getCurrentRingCountListener();
                    // read viewModel.getReminderRingCountListener()
                    viewModelReminderRingCountListener = viewModel.getReminderRingCountListener();
                    // read viewModel.getRingPauseListener()
                    viewModelRingPauseListener = viewModel.getRingPauseListener();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRingReminderIsActive()
                    viewModelRingReminderIsActive = viewModel.getRingReminderIsActive();
                }
                // Slot 1 follows the current ringReminderIsActive LiveData. A null value unboxes
                // to false, so mboundView6 becomes GONE and the switch is unchecked.
                updateLiveDataRegistration(1, viewModelRingReminderIsActive);


                // read viewModel.getRingReminderIsActive().getValue(), null counts as false
                viewModelRingReminderIsActiveBoolean2Boolean1 = ViewDataBinding.safeUnbox(viewModelRingReminderIsActive != null ? viewModelRingReminderIsActive.getValue() : null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelRingReminderIsActiveBoolean2Boolean1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.getRingReminderIsActive().getValue() ? View.VISIBLE : View.GONE
                boolean1ViewINVISIBLEViewVISIBLE = viewModelRingReminderIsActiveBoolean2Boolean1 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRingInsertDateString()
                    viewModelRingInsertDateString = viewModel.getRingInsertDateString();
                }
                updateLiveDataRegistration(2, viewModelRingInsertDateString);


                // A null LiveData leaves the text value null, and that null is then set on the
                // reminder-time button.
                if (viewModelRingInsertDateString != null) {
                    // read viewModel.getRingInsertDateString().getValue()
                    viewModelRingInsertDateStringGetValue = viewModelRingInsertDateString.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instrucationReminderReminderTimeBtn, viewModelRingInsertDateStringGetValue);
    }
    // Listeners are attached only on a full refresh, so setViewModel alone does not re-run this
    // block. The click callbacks and inverse listeners read mViewModel each time they fire, so
    // they follow a model swap without being reattached.
    if ((dirtyFlags & 0x10L) != 0) {

        this.instrucationReminderReminderTimeBtn.setOnClickListener(mCallback8);
        // The text watcher calls the inverse listener whenever the button's text changes. That
        // listener copies the text into ringInsertDateString.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.instrucationReminderReminderTimeBtn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, instrucationReminderReminderTimeBtnandroidTextAttrChanged);
        this.instructionRingNextBtn.setOnClickListener(mCallback7);
        // Checking or unchecking switch1 calls switch1androidCheckedAttrChanged, which writes the
        // new state into ringReminderIsActive.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switch1, (android.widget.CompoundButton.OnCheckedChangeListener)null, switch1androidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.instructionRingNextBtn, viewModelIsPremiumUserBoolean2Drawable1Drawable0);
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // The pickers and listeners are paired as written: the days picker gets the pause
        // listener, the field named as a seek bar gets the day listener, mboundView8 gets the
        // reminder-count listener and numberPicker gets the current-count listener. With a null
        // model, all four receive null.
        de.renlerix.myring.helper.BindingAdpaters.setListener(this.instructionRingRingDaysPicker, viewModelRingPauseListener);
        de.renlerix.myring.helper.BindingAdpaters.setListener(this.instructionRingRingDaysSeekBar, viewModelRingDayListener);
        de.renlerix.myring.helper.BindingAdpaters.setListener(this.mboundView8, viewModelReminderRingCountListener);
        de.renlerix.myring.helper.BindingAdpaters.setListener(this.numberPicker, viewModelCurrentRingCountListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        this.mboundView6.setVisibility(boolean1ViewINVISIBLEViewVISIBLE);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch1, viewModelRingReminderIsActiveBoolean2Boolean1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Source id 2 comes from mCallback8 on the reminder-time button, and id 1 comes from
    // mCallback7 on the next button. With no model set, a click does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        de.renlerix.myring.viewModels.InstructionRingViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSelectRingInsertDate();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        de.renlerix.myring.viewModels.InstructionRingViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The clicked view is passed on to the model unchanged.
            viewModel.onNextOrSavePressed(callbackArg_0);
        }
        break;
      }
    }
  }
  // Inverse binding listeners
  private androidx.databinding.InverseBindingListener instrucationReminderReminderTimeBtnandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.ringInsertDateString
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // android.widget.Button instrucationReminderReminderTimeBtn
          android.widget.Button instrucationReminderReminderTimeBtn1 = instrucationReminderReminderTimeBtn;
          // viewModel
          de.renlerix.myring.viewModels.InstructionRingViewModel viewModel = mViewModel;
          // viewModel.ringInsertDateString != null
          boolean viewModelRingInsertDateStringJavaLangObjectNull = false;
          // viewModel.ringInsertDateString
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRingInsertDateString = null;
          // androidx.databinding.adapters.TextViewBindingAdapter.getTextString(instrucationReminderReminderTimeBtn)
          java.lang.String instrucationReminderReminderTimeBtnJavaLangStringViewModelRingInsertDateStringInstrucationReminderReminderTimeBtnGetTextString = null;



        // The button text is read before the model is checked. The write is dropped when either
        // the model or its ringInsertDateString LiveData is null.
        instrucationReminderReminderTimeBtnJavaLangStringViewModelRingInsertDateStringInstrucationReminderReminderTimeBtnGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(instrucationReminderReminderTimeBtn1);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelRingInsertDateString = viewModel.getRingInsertDateString();

            viewModelRingInsertDateStringJavaLangObjectNull = (viewModelRingInsertDateString) != (null);
            if (viewModelRingInsertDateStringJavaLangObjectNull) {




                viewModelRingInsertDateString.setValue(((java.lang.String) instrucationReminderReminderTimeBtnJavaLangStringViewModelRingInsertDateStringInstrucationReminderReminderTimeBtnGetTextString));
            }
        }
      }
    };
  private androidx.databinding.InverseBindingListener switch1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.ringReminderIsActive
          // localize variables for thread safety
          // viewModel
          de.renlerix.myring.viewModels.InstructionRingViewModel viewModel = mViewModel;
          // viewModel.ringReminderIsActive != null
          boolean viewModelRingReminderIsActiveJavaLangObjectNull = false;
          // viewModel.ringReminderIsActive
          androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRingReminderIsActive = null;
          // switch1.isChecked()
          boolean switch1JavaLangBooleanViewModelRingReminderIsActiveSwitch1IsChecked = false;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;



        // isChecked is read first. The new state is stored only when both the model and its
        // ringReminderIsActive LiveData are non-null.
        switch1JavaLangBooleanViewModelRingReminderIsActiveSwitch1IsChecked = switch1.isChecked();
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelRingReminderIsActive = viewModel.getRingReminderIsActive();

            viewModelRingReminderIsActiveJavaLangObjectNull = (viewModelRingReminderIsActive) != (null);
            if (viewModelRingReminderIsActiveJavaLangObjectNull) {




                viewModelRingReminderIsActive.setValue(((boolean) switch1JavaLangBooleanViewModelRingReminderIsActiveSwitch1IsChecked));
            }
        }
      }
    };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
