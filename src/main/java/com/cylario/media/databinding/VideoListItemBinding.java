package com.cylario.media.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.video.common.VideoUI;
import com.cylario.media.views.MediaListItemView;

/**
 * Binding for R.layout.video_list_item: a video row of a category list.
 */
public abstract class VideoListItemBinding extends ViewDataBinding {
  public final MediaListItemView media;

  @Bindable
  protected VideoUI mItem;

  protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaListItemView media) {
    super(_bindingComponent, _root, _localFieldCount);
    this.media = media;
  }

  public abstract void setItem(@Nullable VideoUI item);

  @Nullable
  public VideoUI getItem() {
    return mItem;
  }
}
