/*
 * Declares the typed binding for the bottomsheet_overview layout. Public fields hold its buttons,
 * text views and containers, and a bindable slot links the layout to an OverViewViewModel. Every
 * inflate overload passes the layout ID to ViewDataBinding.inflateInternal, and every bind
 * overload passes it to ViewDataBinding.bind. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). Storing a model and applying it to the views is left to
 * the subclass that implements setViewModel.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;
import de.renlerix.myring.viewModels.OverViewViewModel;

public abstract class BottomsheetOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageButton overviewAddEmotionBtn;

  @NonNull
  public final ImageButton overviewAddNoteBtn;

  @NonNull
  public final ImageButton overviewAddPeriodBtn;

  @NonNull
  public final ImageButton overviewAddSexBtn;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View view10;

  @Bindable
  protected OverViewViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated tree. _localFieldCount tells the
   * ViewDataBinding base how many observable local fields this binding watches.
   */
  protected BottomsheetOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, LinearLayout linearLayout3, ImageButton overviewAddEmotionBtn,
      ImageButton overviewAddNoteBtn, ImageButton overviewAddPeriodBtn, ImageButton overviewAddSexBtn,
      TextView textView15, TextView textView20, TextView textView21, TextView textView22, TextView textView23,
      TextView textView4, View view10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.linearLayout3 = linearLayout3;
    this.overviewAddEmotionBtn = overviewAddEmotionBtn;
    this.overviewAddNoteBtn = overviewAddNoteBtn;
    this.overviewAddPeriodBtn = overviewAddPeriodBtn;
    this.overviewAddSexBtn = overviewAddSexBtn;
    this.textView15 = textView15;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView4 = textView4;
    this.view10 = view10;
  }

  /**
   * Abstract, so the concrete binding decides how a model, or null, is stored and pushed to the
   * views.
   */
  public abstract void setViewModel(@Nullable OverViewViewModel viewModel);

  @Nullable
  public OverViewViewModel getViewModel() {
    // Returns the last stored model, which is null before any call to setViewModel.
    return mViewModel;
  }

  @NonNull
  public static BottomsheetOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic call is typed to this class so that no cast is needed. When attachToRoot is
    // true, the inflated view is added to root.
    return ViewDataBinding.<BottomsheetOverviewBinding>inflateInternal(inflater, R.layout.bottomsheet_overview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomsheetOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the layout root is returned detached.
    return ViewDataBinding.<BottomsheetOverviewBinding>inflateInternal(inflater, R.layout.bottomsheet_overview, null, false, component);
  }

  @NonNull
  public static BottomsheetOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows the result to this
    // type.
    return (BottomsheetOverviewBinding)bind(component, view, R.layout.bottomsheet_overview);
  }
}
