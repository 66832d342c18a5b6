/*
 * Data-binding base class for the diary_fragment layout, exposing its RecyclerView as a field and
 * declaring no bindable variables. The inflate and bind overloads without a component argument
 * fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take
 * one. Those hand the layout id to ViewDataBinding, which creates the concrete subclass.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.renlerix.myring.R;

public abstract class DiaryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView diaryRecyclerview;

  /**
   * _localFieldCount tells the superclass how many observable fields this binding tracks.
   */
  protected DiaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView diaryRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diaryRecyclerview = diaryRecyclerview;
  }

  @NonNull
  public static DiaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<DiaryFragmentBinding>inflateInternal(inflater, R.layout.diary_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DiaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, like the three-argument form called with null
    // and false.
    return ViewDataBinding.<DiaryFragmentBinding>inflateInternal(inflater, R.layout.diary_fragment, null, false, component);
  }

  public static DiaryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass lookup, keyed by the diary_fragment layout id,
    // returns the general ViewDataBinding type.
    return (DiaryFragmentBinding)bind(component, view, R.layout.diary_fragment);
  }
}
