/*
 * Holds the five switches of the editorial notification cell as public final fields. The binding
 * implementation hands them in once through the protected constructor after mapping the layout's
 * views, so callers read them directly instead of searching the view tree.
 */
package com.cylario.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of notification_editorial_item: the editorial topics: a master switch over news, videos, gallery and club.
 */
public abstract class NotificationEditorialItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat main;

  @NonNull
  public final SwitchCompat switchNews;

  @NonNull
  public final SwitchCompat switchVideos;

  @NonNull
  public final SwitchCompat switchGallery;

  @NonNull
  public final SwitchCompat switchClub;

  /**
   * The count is passed on to ViewDataBinding; the implementation passes zero because nothing is
   * observed.
   */
  protected NotificationEditorialItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat main, SwitchCompat switchNews, SwitchCompat switchVideos, SwitchCompat switchGallery, SwitchCompat switchClub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.switchNews = switchNews;
    this.switchVideos = switchVideos;
    this.switchGallery = switchGallery;
    this.switchClub = switchClub;
  }
}
