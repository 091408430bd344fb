/*
 * Binds a VideoByCategory item to the main_video_list_item_carousel layout, whose single
 * MainVideoCarouselView is exposed as view. The class is abstract: setItem is left to a subclass,
 * and getItem only reads mItem, which nothing here assigns. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout ID, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.cylario.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.R;
import com.cylario.media.video.main.models.VideoByCategory;
import com.cylario.media.video.main.view.MainVideoCarouselView;

public abstract class MainVideoListItemCarouselBinding extends ViewDataBinding {
  @NonNull
  public final MainVideoCarouselView view;

  @Bindable
  protected VideoByCategory mItem;

  protected MainVideoListItemCarouselBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MainVideoCarouselView view) {
    // _localFieldCount goes to ViewDataBinding unchanged; this class does not read it.
    super(_bindingComponent, _root, _localFieldCount);
    this.view = view;
  }

  public abstract void setItem(@Nullable VideoByCategory item);

  @Nullable
  public VideoByCategory getItem() {
    return mItem;
  }

  @NonNull
  public static MainVideoListItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVideoListItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
    // supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<MainVideoListItemCarouselBinding>inflateInternal(inflater, R.layout.main_video_list_item_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static MainVideoListItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVideoListItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainVideoListItemCarouselBinding>inflateInternal(inflater, R.layout.main_video_list_item_carousel, null, false, component);
  }

  @NonNull
  public static MainVideoListItemCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVideoListItemCarouselBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from main_video_list_item_carousel; the layout
    // ID passed here tells ViewDataBinding.bind which binding to build.
    return (MainVideoListItemCarouselBinding)bind(component, view, R.layout.main_video_list_item_carousel);
  }
}
