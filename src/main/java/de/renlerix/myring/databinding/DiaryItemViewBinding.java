/*
 * Data-binding base class for diary_item_view. It exposes three image buttons, a note ImageView, a
 * note TextView and a title TextView, plus one bindable variable of type DiaryObject.
 * getDiaryObject reads mDiaryObject. setDiaryObject is abstract, so the concrete binding decides
 * how a new object reaches the views. The static inflate and bind overloads route the
 * diary_item_view layout id to ViewDataBinding and use the default component when none is given.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renlerix.myring.R;
import de.renlerix.myring.database.DiaryObject;

public abstract class DiaryItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton diaryItemEmotionBtn;

  @NonNull
  public final ImageView diaryItemNoteImageView;

  @NonNull
  public final TextView diaryItemNoteTextview;

  @NonNull
  public final ImageButton diaryItemPeriodBtn;

  @NonNull
  public final ImageButton diaryItemSexBtn;

  @NonNull
  public final TextView diaryItemTitleTextview;

  /**
   * Holds the object last given to the subclass setter, which may be null. getDiaryObject returns
   * this reference unchanged.
   */
  @Bindable
  protected DiaryObject mDiaryObject;

  /**
   * The view parameters arrive in the order the concrete subclass casts them from its slot array,
   * so changing this signature means changing that mapping as well.
   */
  protected DiaryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton diaryItemEmotionBtn, ImageView diaryItemNoteImageView,
      TextView diaryItemNoteTextview, ImageButton diaryItemPeriodBtn, ImageButton diaryItemSexBtn,
      TextView diaryItemTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diaryItemEmotionBtn = diaryItemEmotionBtn;
    this.diaryItemNoteImageView = diaryItemNoteImageView;
    this.diaryItemNoteTextview = diaryItemNoteTextview;
    this.diaryItemPeriodBtn = diaryItemPeriodBtn;
    this.diaryItemSexBtn = diaryItemSexBtn;
    this.diaryItemTitleTextview = diaryItemTitleTextview;
  }

  /**
   * Implementations are expected to store the object in mDiaryObject and request a rebind.
   */
  public abstract void setDiaryObject(@Nullable DiaryObject diaryObject);

  @Nullable
  public DiaryObject getDiaryObject() {
    return mDiaryObject;
  }

  @NonNull
  public static DiaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<DiaryItemViewBinding>inflateInternal(inflater, R.layout.diary_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static DiaryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return ViewDataBinding.<DiaryItemViewBinding>inflateInternal(inflater, R.layout.diary_item_view, null, false, component);
  }

  public static DiaryItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiaryItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the superclass lookup returns for this layout id.
    return (DiaryItemViewBinding)bind(component, view, R.layout.diary_item_view);
  }
}
