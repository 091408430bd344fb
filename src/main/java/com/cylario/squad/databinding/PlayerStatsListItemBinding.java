/*
 * Holds the views of the player_stats_list_item row and the PlayerStatItemUI shown in it. Those
 * views are a CircleImageView, two Guidelines and four TextViews. Every static factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() instead. setItem is abstract, and
 * getItem just reads mItem back.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.squad.teamstats.list.models.PlayerStatItemUI;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PlayerStatsListItemBinding extends ViewDataBinding {
  /**
   * Read back unchanged by getItem; it stays null until something stores an item.
   */
  @Bindable
  protected PlayerStatItemUI mItem;

  public final CircleImageView image;

  public final Guideline imageEnd;

  public final Guideline imageStart;

  public final TextView name;

  public final TextView number;

  public final TextView surname;

  public final TextView value;

  protected PlayerStatsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView image, Guideline imageEnd, Guideline imageStart, TextView name,
      TextView number, TextView surname, TextView value) {
    // All seven views are stored as given, matched by position only, so the two Guidelines and
    // four TextViews must arrive in parameter order.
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
  public static PlayerStatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root, when present, provides layout parameters and
    // receives the row if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerStatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component goes straight to inflateInternal along with the row's layout id.
    return ViewDataBinding.<PlayerStatsListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_stats_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerStatsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerStatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<PlayerStatsListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_stats_list_item, null, false, component);
  }

  public static PlayerStatsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerStatsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a view inflated from player_stats_list_item, since
    // ViewDataBinding.bind chooses the binding by that layout id.
    return (PlayerStatsListItemBinding)bind(component, view, com.cylario.squad.R.layout.player_stats_list_item);
  }
}
