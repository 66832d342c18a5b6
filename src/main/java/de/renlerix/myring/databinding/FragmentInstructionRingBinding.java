/*
 * Declares the typed binding for the fragment_instruction_ring layout. It holds one final field
 * per view that has an id, a bindable view-model slot, and static factories that either inflate
 * that layout or wrap a view that is already inflated. A concrete subclass fills the fields
 * through the protected constructor and implements setViewModel, which is how the model reaches
 * the views. The factories without a component argument pass DataBindingUtil's default component
 * to their deprecated counterparts.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

import de.renlerix.myring.R;
import de.renlerix.myring.viewModels.InstructionRingViewModel;

public abstract class FragmentInstructionRingBinding extends ViewDataBinding {

  /**
   * Each view field is assigned once in the constructor and never replaced, so a reference taken
   * from these fields stays valid for the life of the binding.
   */
  public final ConstraintLayout contstraintLayout1;

  public final Button instrucationReminderReminderTimeBtn;

  public final ImageButton instructionRingNextBtn;

  public final NumberPicker instructionRingRingDaysPicker;

  /**
   * This field is typed as a NumberPicker, like the picker above it, so it offers picker methods
   * and not seek-bar methods.
   */
  public final NumberPicker instructionRingRingDaysSeekBar;

  public final TextView instructionRingRingPauseDaysTextView2;

  public final LinearLayout linearLayout4;

  public final NumberPicker numberPicker;

  public final SwitchCompat switch1;

  public final TextView textView10;

  public final TextView textView14;

  public final TextView textView9;

  public final View view;

  public final View view4;

  @Bindable
  protected InstructionRingViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable slots the subclass will
   * register. The view arguments arrive already cast from the subclass's array of collected views.
   */
  protected FragmentInstructionRingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contstraintLayout1, Button instrucationReminderReminderTimeBtn,
      ImageButton instructionRingNextBtn, NumberPicker instructionRingRingDaysPicker,
      NumberPicker instructionRingRingDaysSeekBar, TextView instructionRingRingPauseDaysTextView2,
      LinearLayout linearLayout4, NumberPicker numberPicker, SwitchCompat switch1, TextView textView10,
      TextView textView14, TextView textView9, View view, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contstraintLayout1 = contstraintLayout1;
    this.instrucationReminderReminderTimeBtn = instrucationReminderReminderTimeBtn;
    this.instructionRingNextBtn = instructionRingNextBtn;
    this.instructionRingRingDaysPicker = instructionRingRingDaysPicker;
    this.instructionRingRingDaysSeekBar = instructionRingRingDaysSeekBar;
    this.instructionRingRingPauseDaysTextView2 = instructionRingRingPauseDaysTextView2;
    this.linearLayout4 = linearLayout4;
    this.numberPicker = numberPicker;
    this.switch1 = switch1;
    this.textView10 = textView10;
    this.textView14 = textView14;
    this.textView9 = textView9;
    this.view = view;
    this.view4 = view4;
  }

  /**
   * This is abstract so the concrete binding can store the model and request a rebind. Null is an
   * allowed argument.
   */
  public abstract void setViewModel(@Nullable InstructionRingViewModel viewModel);

  @Nullable
  public InstructionRingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInstructionRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstructionRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_instruction_ring under root. When attachToRoot is false, the returned
    // binding's root view is not added to root.
    return ViewDataBinding.<FragmentInstructionRingBinding>inflateInternal(inflater, R.layout.fragment_instruction_ring, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInstructionRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstructionRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout parameters from a parent are applied, and the caller must attach
    // the root view itself.
    return ViewDataBinding.<FragmentInstructionRingBinding>inflateInternal(inflater, R.layout.fragment_instruction_ring, null, false, component);
  }

  @NonNull
  public static FragmentInstructionRingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInstructionRingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already holds this layout instead of inflating a new one. The cast relies
    // on the layout id being fragment_instruction_ring.
    return (FragmentInstructionRingBinding)bind(component, view, R.layout.fragment_instruction_ring);
  }
}
