/*
 * Data-binding base class for fragment_in_app. It exposes two buttons, a ConstraintLayout, a
 * LinearLayout and a ScrollView, plus one bindable variable of type InAppViewModel. getViewModel
 * reads mViewModel. setViewModel is abstract, so the concrete binding returned by inflate or bind
 * decides how a model reaches the views. The static overloads send the fragment_in_app layout id
 * to ViewDataBinding and use DataBindingUtil's default component when none is passed.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;
import de.renlerix.myring.viewModels.InAppViewModel;

public abstract class FragmentInAppBinding extends ViewDataBinding {
  @NonNull
  public final Button buyMonthAboBtn;

  @NonNull
  public final Button buyYearAboBtn;

  @NonNull
  public final ConstraintLayout frameLayout4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Holds the model last passed to the subclass setter, which may be null. getViewModel returns
   * this same reference.
   */
  @Bindable
  protected InAppViewModel mViewModel;

  /**
   * _localFieldCount is passed through so the superclass knows how many observable fields to
   * track.
   */
  protected FragmentInAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buyMonthAboBtn, Button buyYearAboBtn, ConstraintLayout frameLayout4,
      LinearLayout linearLayout2, ScrollView scrollView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyMonthAboBtn = buyMonthAboBtn;
    this.buyYearAboBtn = buyYearAboBtn;
    this.frameLayout4 = frameLayout4;
    this.linearLayout2 = linearLayout2;
    this.scrollView2 = scrollView2;
  }

  /**
   * Implementations are expected to store the model in mViewModel so that getViewModel reflects
   * it.
   */
  public abstract void setViewModel(@Nullable InAppViewModel viewModel);

  @Nullable
  public InAppViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentInAppBinding>inflateInternal(inflater, R.layout.fragment_in_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentInAppBinding>inflateInternal(inflater, R.layout.fragment_in_app, null, false, component);
  }

  public static FragmentInAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the superclass lookup returns for the
    // fragment_in_app layout id.
    return (FragmentInAppBinding)bind(component, view, R.layout.fragment_in_app);
  }
}
