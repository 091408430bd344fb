/*
 * Ties the list_item_menu_subitem layout to a MenuItemUI.MenuSubItemUI item and keeps no child
 * view references. It mirrors the parent and simple menu bindings apart from its item type and
 * layout id. Callers obtain it by inflating list_item_menu_subitem through an inflate overload or
 * by wrapping an existing view with bind.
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
import com.cylario.home.menu.MenuItemUI;

public abstract class ListItemMenuSubitemBinding extends ViewDataBinding {
  /**
   * Bindable sub-item property; getItem returns it unchanged, or null if it was never assigned.
   */
  @Bindable
  protected MenuItemUI.MenuSubItemUI mItem;

  protected ListItemMenuSubitemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields exist, so this only forwards to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding decides how a sub-item is applied to the layout.
   */
  public abstract void setItem(@Nullable MenuItemUI.MenuSubItemUI item);

  @Nullable
  public MenuItemUI.MenuSubItemUI getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMenuSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout parameters; attachToRoot controls whether the view is added to
    // it.
    return ViewDataBinding.<ListItemMenuSubitemBinding>inflateInternal(inflater, R.layout.list_item_menu_subitem, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving placement to the caller.
    return ViewDataBinding.<ListItemMenuSubitemBinding>inflateInternal(inflater, R.layout.list_item_menu_subitem, null, false, component);
  }

  @NonNull
  public static ListItemMenuSubitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSubitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for view; the result is cast down to this class.
    return (ListItemMenuSubitemBinding)bind(component, view, R.layout.list_item_menu_subitem);
  }
}
