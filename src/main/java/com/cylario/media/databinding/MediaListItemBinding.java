package com.cylario.media.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.video.common.MediaInfoUi;
import com.cylario.media.views.MediaListItemView;

/**
 * Binding for R.layout.media_list_item and the other single-row layouts of a MediaListItemView (the category, news, gallery and carousel rows).
 */
public abstract class MediaListItemBinding extends ViewDataBinding {
  public final MediaListItemView media;

  @Bindable
  protected MediaInfoUi mItem;

  protected MediaListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaListItemView media) {
    super(_bindingComponent, _root, _localFieldCount);
    this.media = media;
  }

  public abstract void setItem(@Nullable MediaInfoUi item);

  @Nullable
  public MediaInfoUi getItem() {
    return mItem;
  }
}
