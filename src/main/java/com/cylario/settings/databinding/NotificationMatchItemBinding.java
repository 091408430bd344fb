/*
 * Holds the four switches of one squad's match notification cell as public final fields. The
 * binding implementation fills them once through the protected constructor, so callers toggle them
 * without searching the view.
 */
package com.cylario.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of notification_match_item: one squad's match topics: a master switch over timeline, goals and events.
 */
public abstract class NotificationMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat main;

  @NonNull
  public final SwitchCompat timeline;

  @NonNull
  public final SwitchCompat switchGoals;

  @NonNull
  public final SwitchCompat switchEvents;

  /**
   * The implementation passes zero here, since the cell observes no fields.
   */
  protected NotificationMatchItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat main, SwitchCompat timeline, SwitchCompat switchGoals, SwitchCompat switchEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.timeline = timeline;
    this.switchGoals = switchGoals;
    this.switchEvents = switchEvents;
  }
}
