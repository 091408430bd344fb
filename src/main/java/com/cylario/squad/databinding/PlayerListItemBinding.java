/*
 * Declares the views of a player_list_item row and the item it shows, leaving setItem to a
 * subclass that copies the item into the views. Every inflate and bind overload comes down to
 * ViewDataBinding's inflateInternal or bind with this layout id; the shorter ones pass
 * DataBindingUtil's default component, and the deprecated ones take it explicitly.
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
import com.cylario.squad.players.list.models.PlayerItemUI;

/**
 * Base for player_list_item: a player's photo, shirt number, first and last name.
 */
public abstract class PlayerListItemBinding extends ViewDataBinding {
  /**
   * getItem returns this field directly, so it reflects whatever a subclass last stored here.
   */
  @Bindable
  protected PlayerItemUI mItem;

  public final ImageView imageView2;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the four views are stored as passed, with
   * no null check.
   */
  protected PlayerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView2, TextView textView2, TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  public abstract void setItem(@Nullable PlayerItemUI item);

  @Nullable
  public PlayerItemUI getItem() {
    return mItem;
  }

  @NonNull
  public static PlayerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row gets no layout params from a
    // parent until it is added somewhere.
    return ViewDataBinding.<PlayerListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_list_item, null, false, component);
  }

  public static PlayerListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding found for the view is of another type.
    return (PlayerListItemBinding)bind(component, view, com.cylario.squad.R.layout.player_list_item);
  }
}
