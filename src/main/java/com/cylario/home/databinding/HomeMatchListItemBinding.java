/*
 * Declares the typed binding for home_match_list_item. It holds four plain views, a MatchView,
 * three bindings of included layouts, and the bindable HomeMatchDataUi item. The static inflate
 * and bind methods pass the layout id to ViewDataBinding, which creates the concrete binding; that
 * subclass fills these fields through the protected constructor and supplies setItem. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() instead.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.home.R;
import com.cylario.squad.matchcenter.flow.MatchView;
import com.cylario.home.home.models.HomeMatchDataUi;

/**
 * Binding for R.layout.home_match_list_item: the live or final match header, its buttons and its bottom boxes.
 */
public abstract class HomeMatchListItemBinding extends ViewDataBinding {
  /**
   * The public view fields are final: each is set once in the constructor and then kept for the
   * life of the binding.
   */
  @NonNull
  public final View arrowDown;

  @NonNull
  public final View matchCenter;

  @NonNull
  public final View matchReport;

  @NonNull
  public final View liveAudio;

  @NonNull
  public final MatchView matchView;

  /**
   * homeMatchVote, homeMatchStats and homeMatchVoteResults are bindings of included layouts, so
   * the views inside those layouts are reached through them.
   */
  @NonNull
  public final IncludeHomeMatchVoteBinding homeMatchVote;

  @NonNull
  public final IncludeHomeMatchdayStatBinding homeMatchStats;

  @NonNull
  public final IncludeHomeMatchVoteResultsBinding homeMatchVoteResults;

  @Bindable
  protected HomeMatchDataUi mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches, passed straight to
   * ViewDataBinding.
   */
  protected HomeMatchListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View arrowDown, View matchCenter, View matchReport, View liveAudio, MatchView matchView, IncludeHomeMatchVoteBinding homeMatchVote, IncludeHomeMatchdayStatBinding homeMatchStats, IncludeHomeMatchVoteResultsBinding homeMatchVoteResults) {
    // ViewDataBinding receives the local field count; the shown subclass passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDown = arrowDown;
    this.matchCenter = matchCenter;
    this.matchReport = matchReport;
    this.liveAudio = liveAudio;
    this.matchView = matchView;
    this.homeMatchVote = homeMatchVote;
    this.homeMatchStats = homeMatchStats;
    this.homeMatchVoteResults = homeMatchVoteResults;
  }

  /**
   * The subclass stores the item, sets a dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable HomeMatchDataUi item);

  @Nullable
  public HomeMatchDataUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil.getDefaultComponent() returns, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<HomeMatchListItemBinding>inflateInternal(inflater, R.layout.home_match_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the view comes back detached, with no layout params taken
    // from a parent.
    return ViewDataBinding.<HomeMatchListItemBinding>inflateInternal(inflater, R.layout.home_match_list_item, null, false, component);
  }

  @NonNull
  public static HomeMatchListItemBinding bind(@NonNull View view) {
    // Resolves the binding with the default component; the cast below fails if the view belongs to
    // another layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMatchListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches the layout id; a view whose binding tag belongs to another layout is
    // rejected with an exception instead of yielding the wrong type.
    return (HomeMatchListItemBinding)bind(component, view, R.layout.home_match_list_item);
  }
}
