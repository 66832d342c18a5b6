/*
 * Data-binding base class for diary_header_item_view. It exposes a title TextView, a subtitle
 * TextView and view8, plus one bindable variable of type DiaryHeaderItem. getHeaderItem reads
 * mHeaderItem. setHeaderItem is abstract, so the concrete binding decides how a new item is stored
 * and reflected in the views. The static inflate and bind overloads route the
 * diary_header_item_view layout id to ViewDataBinding and fall back to the default component when
 * none is given.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;
import de.renlerix.myring.model.DiaryHeaderItem;

public abstract class DiaryHeaderItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView diaryHeaderItemSubTitle;

  @NonNull
  public final TextView diaryHeaderItemTitle;

  @NonNull
  public final View view8;

  /**
   * Holds whatever the subclass setter last stored, which may be null. getHeaderItem returns this
   * same reference.
   */
  @Bindable
  protected DiaryHeaderItem mHeaderItem;

  protected DiaryHeaderItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView diaryHeaderItemSubTitle, TextView diaryHeaderItemTitle, View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diaryHeaderItemSubTitle = diaryHeaderItemSubTitle;
    this.diaryHeaderItemTitle = diaryHeaderItemTitle;
    this.view8 = view8;
  }

  /**
   * Implementations are expected to store the item in mHeaderItem and schedule a rebind, so that
   * getHeaderItem and the TextViews stay in step.
   */
  public abstract void setHeaderItem(@Nullable DiaryHeaderItem headerItem);

  @Nullable
  public DiaryHeaderItem getHeaderItem() {
    return mHeaderItem;
  }

  @NonNull
  public static DiaryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then takes the deprecated path below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiaryHeaderItemViewBinding>inflateInternal(inflater, R.layout.diary_header_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static DiaryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent, so the caller must add the root to a container itself.
    return ViewDataBinding.<DiaryHeaderItemViewBinding>inflateInternal(inflater, R.layout.diary_header_item_view, null, false, component);
  }

  public static DiaryHeaderItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaryHeaderItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the superclass lookup returns for this layout id.
    return (DiaryHeaderItemViewBinding)bind(component, view, R.layout.diary_header_item_view);
  }
}
