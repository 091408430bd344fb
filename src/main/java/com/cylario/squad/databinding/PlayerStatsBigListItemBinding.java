/*
 * Holds the views of the large player-stat row and the PlayerStatItemUI shown in it, and creates
 * instances from the player_stats_big_list_item layout. The views are an ImageView, two Guidelines
 * and four TextViews. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The shorter overloads first fill in
 * DataBindingUtil.getDefaultComponent(). setItem is abstract, while getItem only returns what is
 * currently stored in mItem.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.squad.teamstats.list.models.PlayerStatItemUI;

public abstract class PlayerStatsBigListItemBinding extends ViewDataBinding {
  /**
   * getItem returns this field unchanged, so it reads null until an item has been stored.
   */
  @Bindable
  protected PlayerStatItemUI mItem;

  public final ImageView image;

  public final Guideline imageEnd;

  public final Guideline imageStart;

  public final TextView name;

  public final TextView number;

  public final TextView surname;

  public final TextView value;

  protected PlayerStatsBigListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, Guideline imageEnd, Guideline imageStart, TextView name, TextView number,
      TextView surname, TextView value) {
    // The view references are kept exactly as passed; the constructor does no lookups of its own,
    // so argument order must match the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.name = name;
    this.number = number;
    this.surname = surname;
    this.value = value;
  }

  public abstract void setItem(@Nullable PlayerStatItemUI item);

  @Nullable
  public PlayerStatItemUI getItem() {
    return mItem;
  }

  @NonNull
  public static PlayerStatsBigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters for the row, and with attachToRoot true the row
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerStatsBigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is handed to inflateInternal, so binding adapters can come from it
    // rather than from the default component.
    return ViewDataBinding.<PlayerStatsBigListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_stats_big_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerStatsBigListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerStatsBigListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the row is returned detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<PlayerStatsBigListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_stats_big_list_item, null, false, component);
  }

  public static PlayerStatsBigListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerStatsBigListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from player_stats_big_list_item; ViewDataBinding.bind
    // resolves the binding class from that layout id.
    return (PlayerStatsBigListItemBinding)bind(component, view, com.cylario.squad.R.layout.player_stats_big_list_item);
  }
}
