/*
 * Holds the eight views of a line-up row, which are a picture, a number text, a name text and an
 * icon container for each of the home and away sides, plus the row's model. A subclass supplies
 * the views through the protected constructor and implements setItem to store the model in mItem.
 * getItem returns that stored model unchanged, or null until one is set.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsPlayersUI;
import com.cylario.squad.matchcenter.lineups.views.LineupsIconsContainer;

/**
 * Data binding of match_center_lineups_players_list_item: a home and an away player of the line-ups: photo, number, name and event icons.
 */
public abstract class MatchCenterLineupsPlayersListItemBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, with the home views first in its parameters and the
   * away views after them.
   */
  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final TextView homePlayerNumber;

  @NonNull
  public final TextView homePlayerName;

  @NonNull
  public final LineupsIconsContainer homePlayerIcons;

  @NonNull
  public final ImageView awayImage;

  @NonNull
  public final TextView awayPlayerNumber;

  @NonNull
  public final TextView awayPlayerName;

  @NonNull
  public final LineupsIconsContainer awayPlayerIcons;

  /**
   * Null before the first setItem and again after setItem(null).
   */
  @Nullable
  protected MatchCenterLineupsPlayersUI mItem;

  /**
   * Views are stored in parameter order, so a caller that swaps two same-typed arguments, such as
   * the number and name texts, gets them mixed up with no error.
   */
  protected MatchCenterLineupsPlayersListItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageHome, TextView homePlayerNumber, TextView homePlayerName, LineupsIconsContainer homePlayerIcons, ImageView awayImage, TextView awayPlayerNumber, TextView awayPlayerName, LineupsIconsContainer awayPlayerIcons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHome = imageHome;
    this.homePlayerNumber = homePlayerNumber;
    this.homePlayerName = homePlayerName;
    this.homePlayerIcons = homePlayerIcons;
    this.awayImage = awayImage;
    this.awayPlayerNumber = awayPlayerNumber;
    this.awayPlayerName = awayPlayerName;
    this.awayPlayerIcons = awayPlayerIcons;
  }

  public abstract void setItem(@Nullable MatchCenterLineupsPlayersUI item);

  @Nullable
  public MatchCenterLineupsPlayersUI getItem() {
    return mItem;
  }
}
