/*
 * Ties the list_item_menu_parent layout to a MenuItemUI.MenuParentItemUI item and keeps no child
 * view references. The parent, simple and sub-item menu bindings share this shape, each typed to
 * its own MenuItemUI nested class and layout. Instances come from the inflate overloads or from
 * bind on an already inflated view.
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

public abstract class ListItemMenuParentBinding extends ViewDataBinding {
  /**
   * Bindable parent menu item; getItem returns it unchanged, or null if nothing has assigned it.
   */
  @Bindable
  protected MenuItemUI.MenuParentItemUI mItem;

  protected ListItemMenuParentBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // With no child views to store, construction only forwards to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding decides how the parent item is shown.
   */
  public abstract void setItem(@Nullable MenuItemUI.MenuParentItemUI item);

  @Nullable
  public MenuItemUI.MenuParentItemUI getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; attachToRoot decides whether the view is also
    // added to it.
    return ViewDataBinding.<ListItemMenuParentBinding>inflateInternal(inflater, R.layout.list_item_menu_parent, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<ListItemMenuParentBinding>inflateInternal(inflater, R.layout.list_item_menu_parent, null, false, component);
  }

  @NonNull
  public static ListItemMenuParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMenuParentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing list_item_menu_parent view; the cast narrows the library result to this
    // type.
    return (ListItemMenuParentBinding)bind(component, view, R.layout.list_item_menu_parent);
  }
}
