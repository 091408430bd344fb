/*
 * Holds the views of one standings row and the StandingsUI shown in it. Those views are a
 * LinearLayout background and eight TextViews: position, name, played, win, draw, lose, diff and
 * points. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the standing_list_item layout id. DataBindingUtil.getDefaultComponent() is filled in when
 * the caller gives no component. setItem is abstract; getItem reads back mItem.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.squad.rankings.standings.models.StandingsUI;

public abstract class StandingListItemBinding extends ViewDataBinding {
  /**
   * Nullable; getItem returns whatever StandingsUI is currently stored here.
   */
  @Bindable
  protected StandingsUI mItem;

  public final LinearLayout background;

  public final TextView diff;

  public final TextView draw;

  public final TextView lose;

  public final TextView name;

  public final TextView played;

  public final TextView points;

  public final TextView position;

  public final TextView win;

  protected StandingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout background, TextView diff, TextView draw, TextView lose, TextView name,
      TextView played, TextView points, TextView position, TextView win) {
    // The eight TextViews are stored by position alone, so the argument order must follow the
    // parameter list exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.diff = diff;
    this.draw = draw;
    this.lose = lose;
    this.name = name;
    this.played = played;
    this.points = points;
    this.position = position;
    this.win = win;
  }

  public abstract void setItem(@Nullable StandingsUI item);

  @Nullable
  public StandingsUI getItem() {
    return mItem;
  }

  @NonNull
  public static StandingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a non-null root supplies layout parameters and, with
    // attachToRoot true, also receives the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the explicit component with the standing_list_item layout id to inflateInternal.
    return ViewDataBinding.<StandingListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.standing_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static StandingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the row to its container.
    return ViewDataBinding.<StandingListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.standing_list_item, null, false, component);
  }

  public static StandingListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from standing_list_item; ViewDataBinding.bind picks
    // the binding by that layout id.
    return (StandingListItemBinding)bind(component, view, com.cylario.squad.R.layout.standing_list_item);
  }
}
