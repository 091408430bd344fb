/*
 * Ties the include_home_prematch_stat layout to a HomePrematchStatUi item and holds its chart,
 * player, goals and clash views. Two of its fields, gamesStatTitle and playerToWatchTitle, are
 * separate IncludeHomeStatTitleBinding instances of the same included title layout, each with its
 * own title text. Two more, horizontalTextStatView and textView12, are HorizontalTextStatView
 * views. Instances come from the inflate overloads or from bind on an existing view, all using
 * include_home_prematch_stat as the layout id.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.home.R;
import com.cylario.home.home.models.HomePrematchStatUi;
import com.cylario.home.home.views.HorizontalTextStatView;
import com.cylario.squad.views.chart.ChartView;

public abstract class IncludeHomePrematchStatBinding extends ViewDataBinding {
  @NonNull
  public final ChartView chartView;

  /**
   * clashesBackground, matchesCenter and playerBackground are typed as plain View, so only generic
   * View operations are available through them.
   */
  @NonNull
  public final View clashesBackground;

  /**
   * One of two bindings for the same included title layout; set its text through its own setItem,
   * separately from playerToWatchTitle.
   */
  @NonNull
  public final IncludeHomeStatTitleBinding gamesStatTitle;

  @NonNull
  public final TextView goals;

  /**
   * Kept as a ConstraintLayout Guideline, unlike the plain View used for guideline9 in the
   * matchday stat binding.
   */
  @NonNull
  public final Guideline guideline8;

  /**
   * Same view type as textView12; the two are told apart only by field name.
   */
  @NonNull
  public final HorizontalTextStatView horizontalTextStatView;

  @NonNull
  public final View matchesCenter;

  @NonNull
  public final View playerBackground;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView playerName;

  /**
   * Second instance of the shared title binding, independent of gamesStatTitle.
   */
  @NonNull
  public final IncludeHomeStatTitleBinding playerToWatchTitle;

  @NonNull
  public final HorizontalTextStatView textView12;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView25;

  /**
   * Bindable HomePrematchStatUi property; getItem returns it as stored, or null before assignment.
   */
  @Bindable
  protected HomePrematchStatUi mItem;

  protected IncludeHomePrematchStatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChartView chartView, View clashesBackground,
      IncludeHomeStatTitleBinding gamesStatTitle, TextView goals, Guideline guideline8,
      HorizontalTextStatView horizontalTextStatView, View matchesCenter, View playerBackground,
      ImageView playerImage, TextView playerName, IncludeHomeStatTitleBinding playerToWatchTitle,
      HorizontalTextStatView textView12, TextView textView21, TextView textView22,
      TextView textView25) {
    // The super call runs first, then all fifteen view and binding references are stored once in
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartView = chartView;
    this.clashesBackground = clashesBackground;
    this.gamesStatTitle = gamesStatTitle;
    this.goals = goals;
    this.guideline8 = guideline8;
    this.horizontalTextStatView = horizontalTextStatView;
    this.matchesCenter = matchesCenter;
    this.playerBackground = playerBackground;
    this.playerImage = playerImage;
    this.playerName = playerName;
    this.playerToWatchTitle = playerToWatchTitle;
    this.textView12 = textView12;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView25 = textView25;
  }

  /**
   * Abstract: the concrete binding decides how the item is spread over these views and the two
   * title bindings.
   */
  public abstract void setItem(@Nullable HomePrematchStatUi item);

  @Nullable
  public HomePrematchStatUi getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeHomePrematchStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomePrematchStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout parameters whether or not attachToRoot adds the view to it.
    return ViewDataBinding.<IncludeHomePrematchStatBinding>inflateInternal(inflater, R.layout.include_home_prematch_stat, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomePrematchStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomePrematchStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the caller must place the returned root itself.
    return ViewDataBinding.<IncludeHomePrematchStatBinding>inflateInternal(inflater, R.layout.include_home_prematch_stat, null, false, component);
  }

  @NonNull
  public static IncludeHomePrematchStatBinding bind(@NonNull View view) {
    // Wraps a view already inflated from include_home_prematch_stat, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomePrematchStatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding for view, and the result is cast to this class.
    return (IncludeHomePrematchStatBinding)bind(component, view, R.layout.include_home_prematch_stat);
  }
}
