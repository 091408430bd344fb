/*
 * Abstract base for the drawer_header_list_item data-binding layout. It exposes an image view,
 * four text views and a bindable MenuHeaderItemUi item. All four inflate overloads end in
 * ViewDataBinding.inflateInternal and both bind overloads end in ViewDataBinding.bind, always with
 * this layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), and the ones that take it explicitly are deprecated.
 * setItem is abstract, so how an item reaches the views is left to a subclass, while getItem only
 * returns what mItem holds.
 */
package com.cylario.home.databinding;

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

import com.cylario.home.R;
import com.cylario.home.menu.MenuItemUI;

public abstract class DrawerHeaderListItemBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass stores an item, which is why getItem is marked nullable.
   */
  @Bindable
  protected MenuItemUI.MenuHeaderItemUi mItem;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView shop;

  @NonNull
  public final TextView tickets;

  protected DrawerHeaderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, TextView name, TextView profile, TextView shop, TextView tickets) {
    // The component, root and field count go to ViewDataBinding unchanged; this class only keeps
    // the child view references.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.name = name;
    this.profile = profile;
    this.shop = shop;
    this.tickets = tickets;
  }

  public abstract void setItem(@Nullable MenuItemUI.MenuHeaderItemUi item);

  @Nullable
  public MenuItemUI.MenuHeaderItemUi getItem() {
    return mItem;
  }

  @NonNull
  public static DrawerHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it when attachToRoot is true, and
    // returns the binding typed as this class.
    return ViewDataBinding.<DrawerHeaderListItemBinding>inflateInternal(inflater, R.layout.drawer_header_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false creates the view tree unattached.
    return ViewDataBinding.<DrawerHeaderListItemBinding>inflateInternal(inflater, R.layout.drawer_header_list_item, null, false, component);
  }

  public static DrawerHeaderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerHeaderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for view with this layout id, and the result is
    // cast to this class.
    return (DrawerHeaderListItemBinding)bind(component, view, R.layout.drawer_header_list_item);
  }
}
