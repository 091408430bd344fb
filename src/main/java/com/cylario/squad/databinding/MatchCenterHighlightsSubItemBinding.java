/*
 * Declares the three text views of a substitution row and keeps the MatchCenterHighlightsSubUI
 * last set on it. setItem is abstract and implemented by a subclass, while getItem reads the
 * stored value.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsSubUI;

/**
 * Data binding of match_center_highlights_sub_item: a substitution: time, the player coming on and the one going off.
 */
public abstract class MatchCenterHighlightsSubItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView playerIn;

  @NonNull
  public final TextView playerOut;

  /**
   * Stays null until setItem is first called. getItem returns it unchanged.
   */
  @Nullable
  protected MatchCenterHighlightsSubUI mItem;

  protected MatchCenterHighlightsSubItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView time, TextView playerIn, TextView playerOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.playerIn = playerIn;
    this.playerOut = playerOut;
  }

  /**
   * The subclass shown here assigns the item, flags the binding dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable MatchCenterHighlightsSubUI item);

  @Nullable
  public MatchCenterHighlightsSubUI getItem() {
    return mItem;
  }
}
