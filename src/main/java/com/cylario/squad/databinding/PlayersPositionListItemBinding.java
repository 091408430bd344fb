/*
 * Binding base for the players_position_list_item row, whose only data is a String item and which
 * exposes no view references. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent(). setItem is abstract, and getItem returns
 * mItem as stored.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlayersPositionListItemBinding extends ViewDataBinding {
  /**
   * Nullable; getItem returns null until a String has been stored here.
   */
  @Bindable
  protected String mItem;

  protected PlayersPositionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the component, root and local field count are passed on; this class keeps no view
    // fields of its own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static PlayersPositionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a given root supplies layout parameters and also receives the
    // row when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayersPositionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component and the row's layout id straight to inflateInternal.
    return ViewDataBinding.<PlayersPositionListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.players_position_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlayersPositionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayersPositionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, the returned row is detached and has no container layout
    // parameters.
    return ViewDataBinding.<PlayersPositionListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.players_position_list_item, null, false, component);
  }

  public static PlayersPositionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayersPositionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from players_position_list_item.
    return (PlayersPositionListItemBinding)bind(component, view, com.cylario.squad.R.layout.players_position_list_item);
  }
}
