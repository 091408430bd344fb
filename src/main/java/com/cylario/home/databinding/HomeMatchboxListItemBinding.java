/*
 * Ties a HomeMatchBoxUi to the home_matchbox_list_item layout and exposes the layout's
 * HomeMatchBoxView as matchBoxContainer. The static inflate methods build a new view from the
 * layout, and the bind methods wrap a view that already exists; both go through ViewDataBinding.
 * The overloads without a component pass DataBindingUtil's default one to the deprecated overloads
 * that take it explicitly. A subclass implements setItem, and getItem reads back mItem.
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
import com.cylario.home.home.views.HomeMatchBoxView;
import com.cylario.home.home.models.HomeMatchBoxUi;

/**
 * Binding for R.layout.home_matchbox_list_item: the match box view, given the item.
 */
public abstract class HomeMatchboxListItemBinding extends ViewDataBinding {
  /**
   * The match box view of the layout, handed in at construction and fixed from then on.
   */
  @NonNull
  public final HomeMatchBoxView matchBoxContainer;

  @Bindable
  protected HomeMatchBoxUi mItem;

  protected HomeMatchboxListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HomeMatchBoxView matchBoxContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchBoxContainer = matchBoxContainer;
  }

  /**
   * The layout reads the item passed here; mItem starts null, so getItem gives null until an item
   * is set.
   */
  public abstract void setItem(@Nullable HomeMatchBoxUi item);

  @Nullable
  public HomeMatchBoxUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeMatchboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMatchboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeMatchboxListItemBinding>inflateInternal(inflater, R.layout.home_matchbox_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMatchboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMatchboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<HomeMatchboxListItemBinding>inflateInternal(inflater, R.layout.home_matchbox_list_item, null, false, component);
  }

  @NonNull
  public static HomeMatchboxListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMatchboxListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of home_matchbox_list_item, because the binding is looked up by
    // that layout id.
    return (HomeMatchboxListItemBinding)bind(component, view, R.layout.home_matchbox_list_item);
  }
}
