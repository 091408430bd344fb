/*
 * Abstract base for the home_cta_list_item data-binding layout, with a bindable HomeCtaUi item and
 * no exposed view fields. Views in the layout are reached only through getRoot or through what a
 * subclass binds from the item. The four inflate overloads all end in
 * ViewDataBinding.inflateInternal and the two bind overloads in ViewDataBinding.bind, each with
 * this layout id. The overloads without a component use DataBindingUtil's default one.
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
import com.cylario.home.home.models.HomeCtaUi;

public abstract class HomeCtaListItemBinding extends ViewDataBinding {
  /**
   * Remains null until setItem, implemented by a subclass, stores an item.
   */
  @Bindable
  protected HomeCtaUi mItem;

  protected HomeCtaListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only forwards to ViewDataBinding; this class stores no child views.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeCtaUi item);

  @Nullable
  public HomeCtaUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeCtaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCtaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it only if attachToRoot is true,
    // and returns it typed as this class.
    return ViewDataBinding.<HomeCtaListItemBinding>inflateInternal(inflater, R.layout.home_cta_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCtaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCtaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view has no parent.
    return ViewDataBinding.<HomeCtaListItemBinding>inflateInternal(inflater, R.layout.home_cta_list_item, null, false, component);
  }

  public static HomeCtaListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCtaListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view and this layout id to this class.
    return (HomeCtaListItemBinding)bind(component, view, R.layout.home_cta_list_item);
  }
}
