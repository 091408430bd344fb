/*
 * Ties the home_news_list_item layout to a HomeNewsUi value. The inflate overloads create the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach a binding to a
 * view that already has it. Overloads that take no component use DataBindingUtil's default, and
 * setItem is abstract so a subclass handles the item.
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
import com.cylario.home.home.models.HomeNewsUi;

public abstract class HomeNewsListItemBinding extends ViewDataBinding {
  /**
   * Current item; null until setItem is first called, and getItem hands back this same reference.
   */
  @Bindable
  protected HomeNewsUi mItem;

  protected HomeNewsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeNewsUi item);

  @Nullable
  public HomeNewsUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that adds the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the layout to root, false only borrows root
    // for layout params.
    return ViewDataBinding.<HomeNewsListItemBinding>inflateInternal(inflater, R.layout.home_news_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the layout returns unattached, without layout params from a parent.
    return ViewDataBinding.<HomeNewsListItemBinding>inflateInternal(inflater, R.layout.home_news_list_item, null, false, component);
  }

  @NonNull
  public static HomeNewsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; the cast narrows the generic binding type.
    return (HomeNewsListItemBinding)bind(component, view, R.layout.home_news_list_item);
  }
}
