/*
 * Ties the home_video_list_item layout to a HomeVideoUi item; unlike most bindings here, it keeps
 * no child view references, only the item. Instances are built by inflating the layout or by
 * wrapping an existing view with bind, and every overload passes the same layout id to
 * ViewDataBinding.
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
import com.cylario.home.home.models.HomeVideoUi;

public abstract class HomeVideoListItemBinding extends ViewDataBinding {
  /**
   * Bindable item property; getItem returns it exactly as stored, and it is null until assigned.
   */
  @Bindable
  protected HomeVideoUi mItem;

  protected HomeVideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // No child views are passed in, so the constructor only forwards its three arguments to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable HomeVideoUi item);

  @Nullable
  public HomeVideoUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here or on the two-argument variant below, each naming
    // home_video_list_item.
    return ViewDataBinding.<HomeVideoListItemBinding>inflateInternal(inflater, R.layout.home_video_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a view hierarchy.
    return ViewDataBinding.<HomeVideoListItemBinding>inflateInternal(inflater, R.layout.home_video_list_item, null, false, component);
  }

  @NonNull
  public static HomeVideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeVideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the given view instead of inflating; the cast narrows the library's result to this
    // binding type.
    return (HomeVideoListItemBinding)bind(component, view, R.layout.home_video_list_item);
  }
}
