/*
 * Abstract base for the home_bigbox_list_item data-binding layout, carrying a bindable HomeAdUI
 * item and no view fields. Unlike the ad bigbox variant, it has no container for callers to fill,
 * so the layout's content depends on what a subclass binds from the item. Every inflate path
 * reaches ViewDataBinding.inflateInternal and every bind path reaches ViewDataBinding.bind with
 * this layout id. The default component is used when none is given.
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
import com.cylario.home.home.models.HomeAdUI;

public abstract class HomeBigboxListItemBinding extends ViewDataBinding {
  /**
   * Null before an item is stored; getItem returns it as is.
   */
  @Bindable
  protected HomeAdUI mItem;

  protected HomeBigboxListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are kept; all arguments go straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeAdUI item);

  @Nullable
  public HomeAdUI getItem() {
    return mItem;
  }

  @NonNull
  public static HomeBigboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBigboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root, attaching it when attachToRoot is true, and returns the
    // binding as this class.
    return ViewDataBinding.<HomeBigboxListItemBinding>inflateInternal(inflater, R.layout.home_bigbox_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBigboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBigboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false creates the tree without a parent.
    return ViewDataBinding.<HomeBigboxListItemBinding>inflateInternal(inflater, R.layout.home_bigbox_list_item, null, false, component);
  }

  public static HomeBigboxListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBigboxListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding for view under this layout id is cast to this type.
    return (HomeBigboxListItemBinding)bind(component, view, R.layout.home_bigbox_list_item);
  }
}
