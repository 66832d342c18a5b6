/*
 * Declares the views of fragment_overview that code reaches through the binding, plus the view
 * model variable, and creates bindings for that layout. inflate and bind route through
 * ViewDataBinding with the default component, which supplies the concrete class for the layout.
 * The constructor is therefore protected and filled only by subclasses.
 */
package de.renlerix.myring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.AdView;
import de.renlerix.myring.R;
import de.renlerix.myring.viewModels.OverViewViewModel;

/**
 * Data-binding holder for fragment_overview: the ring status views, the banner and the included
 * bottom sheet. Instances come from inflate or bind, never from direct construction.
 */
public abstract class FragmentOverviewBinding extends ViewDataBinding {
  /**
   * The included bottom sheet appears as its own binding, not as a view; the concrete class binds
   * it to the same view model.
   */
  @NonNull
  public final BottomsheetOverviewBinding overViewBottomSheet;

  @NonNull
  public final AdView overviewBannerAdView;

  @NonNull
  public final TextView overviewCurrentDate;

  @NonNull
  public final TextView overviewDaysText;

  @NonNull
  public final TextView overviewRemainingDays;

  @NonNull
  public final ProgressBar overviewRingProgress;

  @NonNull
  public final TextView overviewRingStateSince;

  @Bindable
  protected OverViewViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, which is seven in
   * FragmentOverviewBindingImpl.
   */
  protected FragmentOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomsheetOverviewBinding overViewBottomSheet, AdView overviewBannerAdView,
      TextView overviewCurrentDate, TextView overviewDaysText, TextView overviewRemainingDays,
      ProgressBar overviewRingProgress, TextView overviewRingStateSince) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overViewBottomSheet = overViewBottomSheet;
    this.overviewBannerAdView = overviewBannerAdView;
    this.overviewCurrentDate = overviewCurrentDate;
    this.overviewDaysText = overviewDaysText;
    this.overviewRemainingDays = overviewRemainingDays;
    this.overviewRingProgress = overviewRingProgress;
    this.overviewRingStateSince = overviewRingStateSince;
  }

  public abstract void setViewModel(@Nullable OverViewViewModel viewModel);

  @Nullable
  public OverViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned binding's root is not yet added to root, as with
    // LayoutInflater.
    return ViewDataBinding.<FragmentOverviewBinding>inflateInternal(inflater, R.layout.fragment_overview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_overview.
    return (FragmentOverviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_overview);
  }
}
