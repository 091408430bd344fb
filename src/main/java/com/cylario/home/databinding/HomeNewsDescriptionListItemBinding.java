/*
 * Connects a HomeNewsUi value to the home_news_description_list_item layout. Inflation goes
 * through ViewDataBinding.inflateInternal and binding of an existing view through
 * ViewDataBinding.bind, both keyed by that layout id. Each short overload just adds the default
 * component from DataBindingUtil. Storing the item and using it happens in setItem, which a
 * subclass implements.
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
import com.cylario.home.home.models.HomeNewsUi;

public abstract class HomeNewsDescriptionListItemBinding extends ViewDataBinding {
  /**
   * Holds the current item; getItem returns this reference as is, so it reads null until setItem
   * runs.
   */
  @Bindable
  protected HomeNewsUi mItem;

  protected HomeNewsDescriptionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeNewsUi item);

  @Nullable
  public HomeNewsUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeNewsDescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsDescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout params, as with LayoutInflater.
    return ViewDataBinding.<HomeNewsDescriptionListItemBinding>inflateInternal(inflater, R.layout.home_news_description_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNewsDescriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsDescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached to anything.
    return ViewDataBinding.<HomeNewsDescriptionListItemBinding>inflateInternal(inflater, R.layout.home_news_description_list_item, null, false, component);
  }

  @NonNull
  public static HomeNewsDescriptionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsDescriptionListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast over the binding built for view and this layout id; view must hold that
    // layout.
    return (HomeNewsDescriptionListItemBinding)bind(component, view, R.layout.home_news_description_list_item);
  }
}
