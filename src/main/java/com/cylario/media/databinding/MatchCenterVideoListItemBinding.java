/*
 * Binds a VideoUI item to the match_center_video_list_item layout. It exposes no child views, so
 * its only state beyond what ViewDataBinding holds is mItem. getItem returns mItem, and the
 * abstract setItem is left to a subclass. The inflate and bind overloads resolve a binding
 * component, defaulting to DataBindingUtil.getDefaultComponent(), and pass it with the layout ID
 * to ViewDataBinding.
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
import com.cylario.media.video.common.VideoUI;

public abstract class MatchCenterVideoListItemBinding extends ViewDataBinding {
  @Bindable
  protected VideoUI mItem;

  protected MatchCenterVideoListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields follow, so the constructor only forwards its arguments to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable VideoUI item);

  @Nullable
  public VideoUI getItem() {
    return mItem;
  }

  @NonNull
  public static MatchCenterVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCenterVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has no effect and the inflated view stays detached.
    return ViewDataBinding.<MatchCenterVideoListItemBinding>inflateInternal(inflater, R.layout.match_center_video_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchCenterVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCenterVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchCenterVideoListItemBinding>inflateInternal(inflater, R.layout.match_center_video_list_item, null, false, component);
  }

  @NonNull
  public static MatchCenterVideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchCenterVideoListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated match_center_video_list_item tree; the layout ID passed to
    // ViewDataBinding.bind selects which binding it returns.
    return (MatchCenterVideoListItemBinding)bind(component, view, R.layout.match_center_video_list_item);
  }
}
