/*
 * Holds a title text view and a divider view together with their model. A subclass passes both
 * views to the protected constructor and implements setItem to store the model in mItem, which
 * getItem returns unchanged.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsTitleViewState;

/**
 * Data binding of match_center_lineups_title_item: the title of the starters or the substitutes.
 */
public abstract class MatchCenterLineupsTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so any kind of view in the layout fits here.
   */
  @NonNull
  public final View divider;

  @Nullable
  protected MatchCenterLineupsTitleViewState mItem;

  protected MatchCenterLineupsTitleItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.divider = divider;
  }

  public abstract void setItem(@Nullable MatchCenterLineupsTitleViewState item);

  @Nullable
  public MatchCenterLineupsTitleViewState getItem() {
    return mItem;
  }
}
