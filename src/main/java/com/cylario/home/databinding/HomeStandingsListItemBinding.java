/*
 * Binds the home_standings_list_item layout to a HomeStandingsUi value. The inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that already has it, all keyed by this layout id. DataBindingUtil's default component fills in
 * when none is given, and setItem is abstract, so a subclass takes care of the item.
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
import com.cylario.home.home.models.HomeStandingsUi;

public abstract class HomeStandingsListItemBinding extends ViewDataBinding {
  /**
   * Current standings item; null until setItem runs, and getItem returns this same reference.
   */
  @Bindable
  protected HomeStandingsUi mItem;

  protected HomeStandingsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeStandingsUi item);

  @Nullable
  public HomeStandingsUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeStandingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStandingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // true for attachToRoot adds the new views to root; false only uses root to build layout
    // params.
    return ViewDataBinding.<HomeStandingsListItemBinding>inflateInternal(inflater, R.layout.home_standings_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeStandingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStandingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root comes back unattached for the caller to place.
    return ViewDataBinding.<HomeStandingsListItemBinding>inflateInternal(inflater, R.layout.home_standings_list_item, null, false, component);
  }

  @NonNull
  public static HomeStandingsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStandingsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the generic binding; view must be the root of this layout.
    return (HomeStandingsListItemBinding)bind(component, view, R.layout.home_standings_list_item);
  }
}
