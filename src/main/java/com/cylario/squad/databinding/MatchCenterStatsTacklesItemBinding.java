/*
 * Holds eight stat texts, in home and away pairs for totals, won, clearances and fouls, together
 * with a MatchCenterTacklesStatUI model. A subclass hands the eight views to the protected
 * constructor and implements setItem, and getItem returns the stored model.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.stats.models.MatchCenterTacklesStatUI;

/**
 * Data binding of match_center_stats_tackles_item: both teams' tackles.
 */
public abstract class MatchCenterStatsTacklesItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView totalHome;

  @NonNull
  public final TextView totalAway;

  @NonNull
  public final TextView wonHome;

  @NonNull
  public final TextView wonAway;

  @NonNull
  public final TextView clearancesHome;

  @NonNull
  public final TextView clearancesAway;

  @NonNull
  public final TextView foulsHome;

  @NonNull
  public final TextView foulsAway;

  /**
   * Null until setItem stores a model.
   */
  @Nullable
  protected MatchCenterTacklesStatUI mItem;

  /**
   * Parameters alternate home then away for each stat, and all are TextView, so the types cannot
   * catch two swapped arguments and only their order keeps them right.
   */
  protected MatchCenterStatsTacklesItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView totalHome, TextView totalAway, TextView wonHome, TextView wonAway, TextView clearancesHome, TextView clearancesAway, TextView foulsHome, TextView foulsAway) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalHome = totalHome;
    this.totalAway = totalAway;
    this.wonHome = wonHome;
    this.wonAway = wonAway;
    this.clearancesHome = clearancesHome;
    this.clearancesAway = clearancesAway;
    this.foulsHome = foulsHome;
    this.foulsAway = foulsAway;
  }

  public abstract void setItem(@Nullable MatchCenterTacklesStatUI item);

  @Nullable
  public MatchCenterTacklesStatUI getItem() {
    return mItem;
  }
}
