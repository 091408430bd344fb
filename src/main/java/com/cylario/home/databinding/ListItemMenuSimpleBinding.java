/*
 * Ties the list_item_menu_simple layout to a MenuItemUI.MenuSimpleItemUI item and keeps no child
 * view references. Its shape matches the parent and sub-item menu bindings, differing only in item
 * type and layout id. Instances come from the inflate overloads or from bind on an existing view,
 * all naming list_item_menu_simple.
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

public abstract class ListItemMenuSimpleBinding extends ViewDataBinding {
  /**
   * Bindable simple menu item; getItem reports it as stored, or null before assignment.
   */
  @Bindable
  protected MenuItemUI.MenuSimpleItemUI mItem;

  protected ListItemMenuSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // Only forwards its arguments, since the binding holds no view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding decides how the simple item reaches the layout.
   */
  public abstract void setItem(@Nullable MenuItemUI.MenuSimpleItemUI item);

  @Nullable
  public MenuItemUI.MenuSimpleItemUI getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMenuSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout parameters come from root when it is non-null, even if attachToRoot is false.
    return ViewDataBinding.<ListItemMenuSimpleBinding>inflateInternal(inflater, R.layout.list_item_menu_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so no container layout parameters are applied.
    return ViewDataBinding.<ListItemMenuSimpleBinding>inflateInternal(inflater, R.layout.list_item_menu_simple, null, false, component);
  }

  @NonNull
  public static ListItemMenuSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already built from list_item_menu_simple and casts the result to this type.
    return (ListItemMenuSimpleBinding)bind(component, view, R.layout.list_item_menu_simple);
  }
}
