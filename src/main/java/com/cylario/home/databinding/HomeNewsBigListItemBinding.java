/*
 * Binds the home_news_big_list_item layout to one HomeNewsUi value. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view that
 * already holds the layout. Overloads without a component argument fill in DataBindingUtil's
 * default one. Storing the item and applying it is left to a subclass, since setItem is abstract.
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

public abstract class HomeNewsBigListItemBinding extends ViewDataBinding {
  @Bindable
  protected HomeNewsUi mItem;

  protected HomeNewsBigListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeNewsUi item);

  @Nullable
  public HomeNewsUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeNewsBigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers can avoid the deprecated overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsBigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeNewsBigListItemBinding>inflateInternal(inflater, R.layout.home_news_big_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNewsBigListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsBigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root comes back detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<HomeNewsBigListItemBinding>inflateInternal(inflater, R.layout.home_news_big_list_item, null, false, component);
  }

  @NonNull
  public static HomeNewsBigListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsBigListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding the library returns; view must come from this
    // same layout.
    return (HomeNewsBigListItemBinding)bind(component, view, R.layout.home_news_big_list_item);
  }
}
