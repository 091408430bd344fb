/*
 * Ties the include_home_pre_match_ad layout to a HomePreMatchAdUi item without keeping references
 * to any child views. Callers either inflate the layout through one of the inflate overloads or
 * wrap an existing view with bind. Each path hands the same layout id to ViewDataBinding.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.home.R;
import com.cylario.home.home.models.HomePreMatchAdUi;

public abstract class IncludeHomePreMatchAdBinding extends ViewDataBinding {
  /**
   * Bindable item property read by getItem; it is null until something assigns it.
   */
  @Bindable
  protected HomePreMatchAdUi mItem;

  protected IncludeHomePreMatchAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No child references exist, so construction is only the call to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding decides how the item is applied to the layout.
   */
  public abstract void setItem(@Nullable HomePreMatchAdUi item);

  @Nullable
  public HomePreMatchAdUi getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeHomePreMatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() and delegate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomePreMatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot decides whether the new view is
    // also added to it.
    return ViewDataBinding.<IncludeHomePreMatchAdBinding>inflateInternal(inflater, R.layout.include_home_pre_match_ad, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomePreMatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomePreMatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout's root view gets no layout parameters from a container.
    return ViewDataBinding.<IncludeHomePreMatchAdBinding>inflateInternal(inflater, R.layout.include_home_pre_match_ad, null, false, component);
  }

  @NonNull
  public static IncludeHomePreMatchAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHomePreMatchAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view instead of inflating; the cast narrows the library result to this
    // type.
    return (IncludeHomePreMatchAdBinding)bind(component, view, R.layout.include_home_pre_match_ad);
  }
}
