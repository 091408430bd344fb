/*
 * Exposes the player details screen: a coordinator with a collapsing app bar, toolbar, tab strip
 * and view pager, the binding of the included header layout, and the PlayerHeaderDetailsUI bound
 * to the screen. Each static factory passes this screen's layout id to the data binding library,
 * which returns the concrete subclass implementing setPlayerDetailsHeader. Callers create the
 * binding, then set the header model; getPlayerDetailsHeader returns it.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.cylario.squad.databinding.PlayerDetailsHeaderBinding;
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base for player_details_fragment_content: the collapsing player header over the stats and biography pages.
 */
public abstract class PlayerDetailsFragmentContentBinding extends ViewDataBinding {
  /**
   * Header model last given to setPlayerDetailsHeader, or null before any call.
   */
  @Bindable
  protected PlayerHeaderDetailsUI mPlayerDetailsHeader;

  public final CoordinatorLayout coordinator;

  public final AppBarLayout appbarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final Toolbar toolbar;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Binding object of the included header layout; its views are reached through it, not through
   * fields of this class.
   */
  public final PlayerDetailsHeaderBinding playersInclude;

  /**
   * Stores the views and included binding that the subclass supplies; the observed-field count
   * goes to the library unchanged.
   */
  protected PlayerDetailsFragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout coordinator, AppBarLayout appbarLayout, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, TabLayout tabLayout, ViewPager viewPager, PlayerDetailsHeaderBinding playersInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.appbarLayout = appbarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.playersInclude = playersInclude;
  }

  /**
   * Abstract here; the binding that the library returns implements it.
   */
  public abstract void setPlayerDetailsHeader(@Nullable PlayerHeaderDetailsUI playerDetailsHeader);

  @Nullable
  public PlayerHeaderDetailsUI getPlayerDetailsHeader() {
    return mPlayerDetailsHeader;
  }

  @NonNull
  public static PlayerDetailsFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerDetailsFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the screen layout; whether it is attached to root depends on attachToRoot.
    return ViewDataBinding.<PlayerDetailsFragmentContentBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_details_fragment_content, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerDetailsFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerDetailsFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false returns the screen's root detached, without parent layout
    // parameters.
    return ViewDataBinding.<PlayerDetailsFragmentContentBinding>inflateInternal(inflater, com.cylario.squad.R.layout.player_details_fragment_content, null, false, component);
  }

  public static PlayerDetailsFragmentContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerDetailsFragmentContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this screen's layout.
    return (PlayerDetailsFragmentContentBinding)bind(component, view, com.cylario.squad.R.layout.player_details_fragment_content);
  }
}
