/*
 * Ties the include_home_matchday_stat layout to a HomeStatUi item and holds references to its stat
 * views. Three HomeDoubleStatView rows and a CircularStatInfoView sit alongside two pass-accuracy
 * TextViews. The include field is itself an IncludeHomeStatTitleBinding, so the nested title
 * layout has its own binding and item. Instances come from the inflate and bind overloads, which
 * pass include_home_matchday_stat to ViewDataBinding.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.home.R;
import com.cylario.home.home.models.HomeStatUi;
import com.cylario.home.home.views.HomeDoubleStatView;
import com.cylario.squad.views.CircularStatInfoView;

public abstract class IncludeHomeMatchdayStatBinding extends ViewDataBinding {
  @NonNull
  public final TextView awayPassAccuracy;

  @NonNull
  public final CircularStatInfoView circularStatView2;

  /**
   * Typed as a plain View, so only generic View operations are available through this reference.
   */
  @NonNull
  public final View guideline9;

  @NonNull
  public final TextView homePassAccuracy2;

  /**
   * Nested binding for the included title layout; its text is set through its own setItem and read
   * through include.title, not through a field of this class.
   */
  @NonNull
  public final IncludeHomeStatTitleBinding include;

  /**
   * onTarget, passes and totalShots share the HomeDoubleStatView type, so each is addressed by
   * field name rather than by type.
   */
  @NonNull
  public final HomeDoubleStatView onTarget;

  @NonNull
  public final HomeDoubleStatView passes;

  @NonNull
  public final HomeDoubleStatView totalShots;

  /**
   * Bindable HomeStatUi property; nothing in this class assigns it, so getItem yields null until
   * it is set.
   */
  @Bindable
  protected HomeStatUi mItem;

  protected IncludeHomeMatchdayStatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView awayPassAccuracy, CircularStatInfoView circularStatView2,
      View guideline9, TextView homePassAccuracy2, IncludeHomeStatTitleBinding include,
      HomeDoubleStatView onTarget, HomeDoubleStatView passes, HomeDoubleStatView totalShots) {
    // Forwards the component, root and local field count before the eight view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayPassAccuracy = awayPassAccuracy;
    this.circularStatView2 = circularStatView2;
    this.guideline9 = guideline9;
    this.homePassAccuracy2 = homePassAccuracy2;
    this.include = include;
    this.onTarget = onTarget;
    this.passes = passes;
    this.totalShots = totalShots;
  }

  /**
   * Abstract: the concrete binding decides how a HomeStatUi reaches the stat views and the nested
   * title binding.
   */
  public abstract void setItem(@Nullable HomeStatUi item);

  @Nullable
  public HomeStatUi getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeHomeMatchdayStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() in place of an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeMatchdayStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout parameters even when attachToRoot is false.
    return ViewDataBinding.<IncludeHomeMatchdayStatBinding>inflateInternal(inflater, R.layout.include_home_matchday_stat, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomeMatchdayStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeMatchdayStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the returned root carries no parent-derived layout parameters.
    return ViewDataBinding.<IncludeHomeMatchdayStatBinding>inflateInternal(inflater, R.layout.include_home_matchday_stat, null, false, component);
  }

  @NonNull
  public static IncludeHomeMatchdayStatBinding bind(@NonNull View view) {
    // Wraps a view already built from include_home_matchday_stat, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeMatchdayStatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for view; the result is cast to this type.
    return (IncludeHomeMatchdayStatBinding)bind(component, view, R.layout.include_home_matchday_stat);
  }
}
