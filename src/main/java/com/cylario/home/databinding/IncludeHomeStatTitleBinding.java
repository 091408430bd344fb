/*
 * Ties the include_home_stat_title layout to a String item and keeps its single title TextView.
 * The matchday and prematch stat bindings hold instances of this type for their included title
 * layouts, so setting a section title goes through this class's setItem. Instances come from the
 * inflate overloads or from bind on an existing view.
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

public abstract class IncludeHomeStatTitleBinding extends ViewDataBinding {
  /**
   * Final reference to the one TextView in the layout, fixed at construction.
   */
  @NonNull
  public final TextView title;

  /**
   * Bindable String property rather than a model object; getItem returns it as stored, or null
   * before assignment.
   */
  @Bindable
  protected String mItem;

  protected IncludeHomeStatTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    // Forwards the component, root and field count before storing title.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Abstract: the concrete binding decides how the string reaches the title view.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeHomeStatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeStatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout parameters even when the view is not attached.
    return ViewDataBinding.<IncludeHomeStatTitleBinding>inflateInternal(inflater, R.layout.include_home_stat_title, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomeStatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeStatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no container layout parameters.
    return ViewDataBinding.<IncludeHomeStatTitleBinding>inflateInternal(inflater, R.layout.include_home_stat_title, null, false, component);
  }

  @NonNull
  public static IncludeHomeStatTitleBinding bind(@NonNull View view) {
    // Wraps an existing include_home_stat_title view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomeStatTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to produce; the result is cast to this type.
    return (IncludeHomeStatTitleBinding)bind(component, view, R.layout.include_home_stat_title);
  }
}
