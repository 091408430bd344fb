/*
 * Abstract base for the home_double_news_list_item data-binding layout. It exposes two
 * MediaListItemView children, first and second, and a bindable DoubleNewsUI item. All four inflate
 * overloads end in ViewDataBinding.inflateInternal and both bind overloads end in
 * ViewDataBinding.bind, always with this layout id. The non-deprecated entry points fill in
 * DataBindingUtil.getDefaultComponent(). setItem is abstract, so how one DoubleNewsUI is split
 * across the two item views is left to a subclass; getItem just returns mItem.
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
import com.cylario.home.home.models.DoubleNewsUI;
import com.cylario.media.views.MediaListItemView;

public abstract class HomeDoubleNewsListItemBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores an item through setItem.
   */
  @Bindable
  protected DoubleNewsUI mItem;

  @NonNull
  public final MediaListItemView first;

  @NonNull
  public final MediaListItemView second;

  protected HomeDoubleNewsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaListItemView first, MediaListItemView second) {
    super(_bindingComponent, _root, _localFieldCount);
    // first and second are kept so callers can reach each MediaListItemView directly.
    this.first = first;
    this.second = second;
  }

  public abstract void setItem(@Nullable DoubleNewsUI item);

  @Nullable
  public DoubleNewsUI getItem() {
    return mItem;
  }

  @NonNull
  public static HomeDoubleNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDoubleNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root, attaching it when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<HomeDoubleNewsListItemBinding>inflateInternal(inflater, R.layout.home_double_news_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDoubleNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDoubleNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false produce an unattached view tree.
    return ViewDataBinding.<HomeDoubleNewsListItemBinding>inflateInternal(inflater, R.layout.home_double_news_list_item, null, false, component);
  }

  public static HomeDoubleNewsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDoubleNewsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for view with this layout id is cast to this class.
    return (HomeDoubleNewsListItemBinding)bind(component, view, R.layout.home_double_news_list_item);
  }
}
