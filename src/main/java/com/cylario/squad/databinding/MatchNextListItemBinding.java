/*
 * Exposes the upcoming-match row's views, which include date, time, venue and a tickets button but
 * no score view, plus the RankingsMatchUI shown there. The static factories inflate the row layout
 * or bind a view already inflated from it, always through the data binding library with this row's
 * layout id, and get back the concrete subclass. That subclass implements setItem and fills these
 * views during its rebind.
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

/**
 * Base for match_next_list_item: a match still to play: competition, teams, date, time, venue and the tickets button.
 */
public abstract class MatchNextListItemBinding extends ViewDataBinding {
  /**
   * Read by getItem and by the subclass during each rebind; written through setItem.
   */
  @Bindable
  protected RankingsMatchUI mItem;

  public final TextView competitionInfo;

  public final ImageView homeLogo;

  public final TextView homeTeamName;

  public final TextView date;

  public final TextView time;

  public final TextView venue;

  public final TextView awayTeamName;

  public final ImageView awayLogo;

  public final View ticketsButton;

  /**
   * Stores the views the subclass found by id; any of them is null if the layout has no view with
   * that id.
   */
  protected MatchNextListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView competitionInfo, ImageView homeLogo, TextView homeTeamName, TextView date, TextView time, TextView venue, TextView awayTeamName, ImageView awayLogo, View ticketsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionInfo = competitionInfo;
    this.homeLogo = homeLogo;
    this.homeTeamName = homeTeamName;
    this.date = date;
    this.time = time;
    this.venue = venue;
    this.awayTeamName = awayTeamName;
    this.awayLogo = awayLogo;
    this.ticketsButton = ticketsButton;
  }

  /**
   * Implemented by the concrete subclass; the new item reaches the views only when the requested
   * rebind runs.
   */
  public abstract void setItem(@Nullable RankingsMatchUI item);

  @Nullable
  public RankingsMatchUI getItem() {
    return mItem;
  }

  @NonNull
  public static MatchNextListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchNextListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters, but the row is not added
    // to it.
    return ViewDataBinding.<MatchNextListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.match_next_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MatchNextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchNextListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MatchNextListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.match_next_list_item, null, false, component);
  }

  public static MatchNextListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchNextListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component through to the library; view must be the root of this row's layout for
    // the cast to hold.
    return (MatchNextListItemBinding)bind(component, view, com.cylario.squad.R.layout.match_next_list_item);
  }
}
