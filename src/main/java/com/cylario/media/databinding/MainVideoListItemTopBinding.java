/*
 * Binds a TopVideo item to the main_video_list_item_top layout and keeps final references to its
 * six child views: date, title and two label TextViews, plus the image and play button ImageViews.
 * As an abstract ViewDataBinding, it leaves setItem to a subclass, and getItem just returns mItem.
 * Inflation runs through inflateInternal and binding to existing views runs through
 * ViewDataBinding.bind, both keyed by the same layout ID.
 */
package com.cylario.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.R;
import com.cylario.media.video.main.models.TopVideo;

public abstract class MainVideoListItemTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final TextView title;

  /**
   * Starts null and is never written by this class, so getItem returns whatever a subclass stored.
   */
  @Bindable
  protected TopVideo mItem;

  protected MainVideoListItemTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView image, TextView liveLabel, ImageView playButton,
      TextView premiumLabel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.image = image;
    this.liveLabel = liveLabel;
    this.playButton = playButton;
    this.premiumLabel = premiumLabel;
    this.title = title;
  }

  public abstract void setItem(@Nullable TopVideo item);

  @Nullable
  public TopVideo getItem() {
    return mItem;
  }

  @NonNull
  public static MainVideoListItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may return null when no component was installed; the
    // deprecated overload accepts either.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVideoListItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainVideoListItemTopBinding>inflateInternal(inflater, R.layout.main_video_list_item_top, root, attachToRoot, component);
  }

  @NonNull
  public static MainVideoListItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVideoListItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the binding's root
    // view to a container.
    return ViewDataBinding.<MainVideoListItemTopBinding>inflateInternal(inflater, R.layout.main_video_list_item_top, null, false, component);
  }

  @NonNull
  public static MainVideoListItemTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainVideoListItemTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing main_video_list_item_top tree; the cast narrows the generic result of
    // ViewDataBinding.bind to this type.
    return (MainVideoListItemTopBinding)bind(component, view, R.layout.main_video_list_item_top);
  }
}
