/*
 * Declares the views of a goal or card row in the highlights list and keeps the
 * MatchCenterHighlightsBasicUI last handed to it. setItem is left to a subclass, while getItem
 * returns the stored value.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsBasicUI;

/**
 * Data binding of match_center_highlights_basic_item: a goal or a card: time, icon and the player on his side.
 */
public abstract class MatchCenterHighlightsBasicItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView homePlayer;

  @NonNull
  public final TextView awayPlayer;

  /**
   * Null until setItem is first called. The subclass assigns it and getItem hands it back
   * unchanged.
   */
  @Nullable
  protected MatchCenterHighlightsBasicUI mItem;

  protected MatchCenterHighlightsBasicItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView time, ImageView icon, TextView homePlayer, TextView awayPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.icon = icon;
    this.homePlayer = homePlayer;
    this.awayPlayer = awayPlayer;
  }

  /**
   * The subclass shown here stores the item, sets its dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable MatchCenterHighlightsBasicUI item);

  @Nullable
  public MatchCenterHighlightsBasicUI getItem() {
    return mItem;
  }
}
