/*
 * Ties a HomeGalleryUi to the home_gallery_list_item layout. The static inflate methods build a
 * new view from the layout, and the bind methods wrap a view that already exists; both go through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil's default one to the
 * deprecated overloads that take it explicitly. A subclass implements setItem, and getItem reads
 * back mItem.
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
import com.cylario.home.home.models.HomeGalleryUi;

/**
 * Binding for R.layout.home_gallery_list_item, a photo gallery block of the home feed.
 */
public abstract class HomeGalleryListItemBinding extends ViewDataBinding {
  @Bindable
  protected HomeGalleryUi mItem;

  protected HomeGalleryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The layout reads the item passed here; mItem starts null, so getItem gives null until an item
   * is set.
   */
  public abstract void setItem(@Nullable HomeGalleryUi item);

  @Nullable
  public HomeGalleryUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeGalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeGalleryListItemBinding>inflateInternal(inflater, R.layout.home_gallery_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGalleryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<HomeGalleryListItemBinding>inflateInternal(inflater, R.layout.home_gallery_list_item, null, false, component);
  }

  @NonNull
  public static HomeGalleryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGalleryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of home_gallery_list_item, because the binding is looked up by
    // that layout id.
    return (HomeGalleryListItemBinding)bind(component, view, R.layout.home_gallery_list_item);
  }
}
