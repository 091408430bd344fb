/*
 * Holds the views of the standing_header_list_item row and the StandingHeaderUI shown in it. The
 * views are a LinearLayout background plus nine TextViews: competitionName, positions, round and
 * text1 to text6. Inflate and bind overloads all route to ViewDataBinding with that layout id.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed. setItem is abstract,
 * and getItem returns mItem.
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

import com.cylario.squad.rankings.standings.models.StandingHeaderUI;

public abstract class StandingHeaderListItemBinding extends ViewDataBinding {
  /**
   * getItem returns this field as it stands, null until a header item has been stored.
   */
  @Bindable
  protected StandingHeaderUI mItem;

  public final LinearLayout background;

  public final TextView competitionName;

  public final TextView positions;

  public final TextView round;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  protected StandingHeaderListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout background, TextView competitionName, TextView positions,
      TextView round, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5,
      TextView text6) {
    // The nine TextViews share one type and are matched only by position, so a swapped argument
    // would still compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.competitionName = competitionName;
    this.positions = positions;
    this.round = round;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
  }

  public abstract void setItem(@Nullable StandingHeaderUI item);

  @Nullable
  public StandingHeaderUI getItem() {
    return mItem;
  }

  @NonNull
  public static StandingHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root provides layout parameters and receives the row
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandingHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The supplied component and the row's layout id go straight to inflateInternal.
    return ViewDataBinding.<StandingHeaderListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.standing_header_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static StandingHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandingHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the header row is returned detached.
    return ViewDataBinding.<StandingHeaderListItemBinding>inflateInternal(inflater, com.cylario.squad.R.layout.standing_header_list_item, null, false, component);
  }

  public static StandingHeaderListItemBinding bind(@NonNull View view) {
    // Binds an already inflated header view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandingHeaderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when the view came from standing_header_list_item.
    return (StandingHeaderListItemBinding)bind(component, view, com.cylario.squad.R.layout.standing_header_list_item);
  }
}
