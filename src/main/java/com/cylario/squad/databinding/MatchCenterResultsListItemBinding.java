/*
 * Holds the views of a match row, namely the two team names, a ScoreView, and minute, date and
 * time texts, along with its MatchUi model. A subclass gives the six views to the protected
 * constructor in that order and implements setItem. getItem returns the stored model, or null
 * before one is set.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.flow.models.MatchUi;
import com.cylario.squad.views.ScoreView;

/**
 * Data binding of match_center_results_list_item: another match of the round: teams, and the score and minute or the date and time.
 */
public abstract class MatchCenterResultsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeName;

  /**
   * The subclass gives this view the whole model, not a single string like the texts get.
   */
  @NonNull
  public final ScoreView scoreView;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView awayName;

  @Nullable
  protected MatchUi mItem;

  protected MatchCenterResultsListItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView homeName, ScoreView scoreView, TextView minute, TextView date, TextView time, TextView awayName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeName = homeName;
    this.scoreView = scoreView;
    this.minute = minute;
    this.date = date;
    this.time = time;
    this.awayName = awayName;
  }

  public abstract void setItem(@Nullable MatchUi item);

  @Nullable
  public MatchUi getItem() {
    return mItem;
  }
}
