/*
 * Abstract base for the home_ad_bigbox_list_item data-binding layout. Like the banner variant, it
 * exposes a FrameLayout ad container and a bindable HomeGoogleAdUI item, but it points at its own
 * layout id. All four inflate overloads reach ViewDataBinding.inflateInternal and both bind
 * overloads reach ViewDataBinding.bind. The non-deprecated entry points fill in
 * DataBindingUtil.getDefaultComponent(). setItem is left abstract, and getItem hands back mItem,
 * which is null until an item has been stored.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.home.R;
import com.cylario.home.home.models.HomeGoogleAdUI;

public abstract class HomeAdBigboxListItemBinding extends ViewDataBinding {
  /**
   * Starts as null; only a subclass implementing setItem can fill it.
   */
  @Bindable
  protected HomeGoogleAdUI mItem;

  @NonNull
  public final FrameLayout adContainer;

  protected HomeAdBigboxListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // adContainer is the FrameLayout child that callers reach directly when placing content into
    // this row.
    this.adContainer = adContainer;
  }

  public abstract void setItem(@Nullable HomeGoogleAdUI item);

  @Nullable
  public HomeGoogleAdUI getItem() {
    return mItem;
  }

  @NonNull
  public static HomeAdBigboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers of this overload need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAdBigboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into root, attaching it when attachToRoot is true, and returns the
    // binding typed as this class.
    return ViewDataBinding.<HomeAdBigboxListItemBinding>inflateInternal(inflater, R.layout.home_ad_bigbox_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAdBigboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAdBigboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachment false, so the new tree has no parent.
    return ViewDataBinding.<HomeAdBigboxListItemBinding>inflateInternal(inflater, R.layout.home_ad_bigbox_list_item, null, false, component);
  }

  public static HomeAdBigboxListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAdBigboxListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view with this layout id and casts it to this class.
    return (HomeAdBigboxListItemBinding)bind(component, view, R.layout.home_ad_bigbox_list_item);
  }
}
