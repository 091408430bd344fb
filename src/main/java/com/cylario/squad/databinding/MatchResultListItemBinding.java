/*
 * Exposes the past-result row's views, with a score view and date but no buttons, and the
 * RankingsMatchUI shown there. The factories inflate the row layout or bind an already inflated
 * view through the data binding library using this row's layout id, which yields the concrete
 * subclass implementing setItem. The views reflect the item only after the rebind that setItem
 * requests.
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
 * Base for match_result_list_item: a past match: competition, teams, score and date.
 */
public abstract class MatchResultListItemBinding extends ViewDataBinding {
  /**
   * Null until setItem is first called; getItem returns whatever setItem last stored, including
   * null.
   */
  @Bindable
  protected RankingsMatchUI mItem;

  public final TextView competitionInfo;

  public final ImageView homeLogo;

  public final TextView homeTeamName;

  public final ScoreView scoreView;

  public final TextView date;

  public final TextView awayTeamName;

  public final ImageView awayLogo;

  /**
   * Keeps the views the subclass looked up; the observed-field count goes to the library
   * unchanged.
   */
  protected MatchResultListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView competitionInfo, ImageView homeLogo, TextView homeTeamName, ScoreView scoreView, TextView date, TextView awayTeamName, ImageView awayLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionInfo = competitionInfo;
    this.homeLogo = homeLogo;
    this.homeTeamName = homeTeamName;
    this.scoreView = scoreView;
    this.date = date;
    this.awayTeamName = awayTeamName;
    this.awayLogo = awayLogo;
  }

  public abstract void setItem(@Nullable RankingsMatchUI item);

  @Nullable
  public RankingsMatchUI getItem() {
    return mItem;
  }

  @NonNull
  public static MatchResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the library's default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates this row's layout and returns the library-generated binding for it; whether it is
    // attached depends on attachToRoot.
    return ViewDataBinding.<MatchResultListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.match_result_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchResultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is returned detached and without parent layout parameters.
    return ViewDataBinding.<MatchResultListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.match_result_list_item, null, false, component);
  }

  public static MatchResultListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchResultListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on view being the root of this row's layout for the cast.
    return (MatchResultListItemBinding)bind(component, view, com.cylario.squad.R.layout.match_result_list_item);
  }
}
