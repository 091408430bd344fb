/*
 * Binds the home_social_list_item layout to a HomeSocialUi value. All inflate overloads reach
 * ViewDataBinding.inflateInternal and all bind overloads reach ViewDataBinding.bind, each with
 * this layout id. Overloads without a component take DataBindingUtil's default one, and setItem is
 * abstract, so a subclass handles storing and showing the item.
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
import com.cylario.home.home.models.HomeSocialUi;

public abstract class HomeSocialListItemBinding extends ViewDataBinding {
  /**
   * Holds the item last passed to setItem, or null before any; getItem reads it back as is.
   */
  @Bindable
  protected HomeSocialUi mItem;

  protected HomeSocialListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeSocialUi item);

  @Nullable
  public HomeSocialUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeSocialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSocialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Like LayoutInflater, true attaches the layout to root, while false only takes layout params
    // from root.
    return ViewDataBinding.<HomeSocialListItemBinding>inflateInternal(inflater, R.layout.home_social_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSocialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSocialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root is detached and has no parent-based layout params.
    return ViewDataBinding.<HomeSocialListItemBinding>inflateInternal(inflater, R.layout.home_social_list_item, null, false, component);
  }

  @NonNull
  public static HomeSocialListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSocialListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; the cast narrows the returned ViewDataBinding.
    return (HomeSocialListItemBinding)bind(component, view, R.layout.home_social_list_item);
  }
}
