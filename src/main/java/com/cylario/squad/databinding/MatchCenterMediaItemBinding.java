/*
 * Holds an image view, a title text and a date text along with a MediaInfoUi model. A subclass
 * passes the three views to the protected constructor in that order and implements setItem, and
 * getItem returns the stored model.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.media.video.common.MediaInfoUi;

/**
 * Data binding of match_center_media_item: a news or video of the match: thumbnail, title and date.
 */
public abstract class MatchCenterMediaItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  /**
   * Its type comes from a separate media package, not from the match center classes.
   */
  @Nullable
  protected MediaInfoUi mItem;

  protected MatchCenterMediaItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView title, TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.date = date;
  }

  public abstract void setItem(@Nullable MediaInfoUi item);

  @Nullable
  public MediaInfoUi getItem() {
    return mItem;
  }
}
