/*
 * Declares the views of one vote candidate row and keeps the ManOfMatchPlayerUi last handed to it.
 * setItem is abstract, so a subclass decides how the item is stored and bound, while getItem reads
 * the stored value back.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.manofthematch.models.ManOfMatchPlayerUi;

/**
 * Data binding of man_of_match_player_item: a candidate of the vote: photo, number, name, match figures, and once voted his share.
 */
public abstract class ManOfMatchPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView stats;

  @NonNull
  public final TextView percent;

  @NonNull
  public final View votedMark;

  /**
   * Null until setItem is first called. The subclass writes it and getItem returns it as is.
   */
  @Nullable
  protected ManOfMatchPlayerUi mItem;

  protected ManOfMatchPlayerItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView number, TextView name, TextView stats, TextView percent, View votedMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.number = number;
    this.name = name;
    this.stats = stats;
    this.percent = percent;
    this.votedMark = votedMark;
  }

  /**
   * The subclass shown here stores item in mItem, marks the binding dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable ManOfMatchPlayerUi item);

  @Nullable
  public ManOfMatchPlayerUi getItem() {
    return mItem;
  }
}
