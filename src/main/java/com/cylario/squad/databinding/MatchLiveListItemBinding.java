/*
 * Exposes the live-match row's views, including the minute text, and the RankingsMatchUI shown in
 * it, and creates the binding by inflating the row layout or by attaching to a view inflated from
 * it. Each factory hands this row's layout id to the data binding library, which returns the
 * concrete subclass. That subclass implements setItem and writes the item into these views
 * whenever a rebind runs.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI;
import com.cylario.squad.views.ScoreView;

/**
 * Base for match_live_list_item: a match being played: competition, teams, score, minute and the match centre button.
 */
public abstract class MatchLiveListItemBinding extends ViewDataBinding {
  /**
   * Model last given to setItem, null until then; getItem returns it unchanged.
   */
  @Bindable
  protected RankingsMatchUI mItem;

  public final TextView competitionInfo;

  public final ImageView homeLogo;

  public final TextView homeTeamName;

  public final ScoreView scoreView;

  public final TextView minute;

  public final TextView awayTeamName;

  public final ImageView awayLogo;

  public final View matchCenterButton;

  protected MatchLiveListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView competitionInfo, ImageView homeLogo, TextView homeTeamName, ScoreView scoreView, TextView minute, TextView awayTeamName, ImageView awayLogo, View matchCenterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionInfo = competitionInfo;
    this.homeLogo = homeLogo;
    this.homeTeamName = homeTeamName;
    this.scoreView = scoreView;
    this.minute = minute;
    this.awayTeamName = awayTeamName;
    this.awayLogo = awayLogo;
    this.matchCenterButton = matchCenterButton;
  }

  /**
   * Stores the item and schedules a rebind rather than updating the views at once, so reading a
   * view right after this call can still show the previous item.
   */
  public abstract void setItem(@Nullable RankingsMatchUI item);

  @Nullable
  public RankingsMatchUI getItem() {
    return mItem;
  }

  @NonNull
  public static MatchLiveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the library's default binding component for the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchLiveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchLiveListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.match_live_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchLiveListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attach false, so the returned root has no parent and must be added
    // by the caller.
    return ViewDataBinding.<MatchLiveListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.match_live_list_item, null, false, component);
  }

  public static MatchLiveListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchLiveListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this row's layout.
    return (MatchLiveListItemBinding)bind(component, view, com.cylario.squad.R.layout.match_live_list_item);
  }
}
