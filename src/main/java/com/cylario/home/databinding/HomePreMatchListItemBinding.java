/*
 * Gives typed access to the views of the home_pre_match_list_item layout and binds a
 * HomePreMatchDataUi to it. The constructor takes every view reference once and keeps it in a
 * final field, so code using the binding reaches the match view, both recent-match views, the
 * preview and program labels and the nested stat binding without lookups. Inflate and bind
 * overloads route through ViewDataBinding with this layout id, adding DataBindingUtil's default
 * component when none is passed. setItem is abstract and left to a subclass.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.home.R;
import com.cylario.home.home.models.HomePreMatchDataUi;
import com.cylario.home.home.views.HomeMatchView;
import com.cylario.home.home.views.RecentMatchView;

public abstract class HomePreMatchListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final RecentMatchView awayRecentMatches;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final RecentMatchView homeRecentMatches;

  /**
   * A nested binding rather than a view, so the included layout's own views are reached through
   * player.
   */
  @NonNull
  public final IncludeHomePrematchStatBinding player;

  @NonNull
  public final HomeMatchView prematch;

  @NonNull
  public final TextView preview;

  @NonNull
  public final Guideline previewGuideline;

  @NonNull
  public final TextView program;

  @NonNull
  public final Guideline programGuideline;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final View view3;

  /**
   * Current pre-match data; null until setItem is first called.
   */
  @Bindable
  protected HomePreMatchDataUi mItem;

  protected HomePreMatchListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowDown, RecentMatchView awayRecentMatches,
      FrameLayout frameLayout3, RecentMatchView homeRecentMatches,
      IncludeHomePrematchStatBinding player, HomeMatchView prematch, TextView preview,
      Guideline previewGuideline, TextView program, Guideline programGuideline,
      Guideline verticalGuideline, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is stored unchanged; the @NonNull fields rely on the caller passing views
    // that exist.
    this.arrowDown = arrowDown;
    this.awayRecentMatches = awayRecentMatches;
    this.frameLayout3 = frameLayout3;
    this.homeRecentMatches = homeRecentMatches;
    this.player = player;
    this.prematch = prematch;
    this.preview = preview;
    this.previewGuideline = previewGuideline;
    this.program = program;
    this.programGuideline = programGuideline;
    this.verticalGuideline = verticalGuideline;
    this.view3 = view3;
  }

  public abstract void setItem(@Nullable HomePreMatchDataUi item);

  @Nullable
  public HomePreMatchDataUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomePreMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePreMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only guides the layout
    // params.
    return ViewDataBinding.<HomePreMatchListItemBinding>inflateInternal(inflater, R.layout.home_pre_match_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePreMatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePreMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item root comes back detached, ready for the caller to attach.
    return ViewDataBinding.<HomePreMatchListItemBinding>inflateInternal(inflater, R.layout.home_pre_match_list_item, null, false, component);
  }

  @NonNull
  public static HomePreMatchListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePreMatchListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; the cast narrows the generic binding the library
    // returns.
    return (HomePreMatchListItemBinding)bind(component, view, R.layout.home_pre_match_list_item);
  }
}
