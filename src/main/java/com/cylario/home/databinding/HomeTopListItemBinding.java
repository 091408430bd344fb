/*
 * Binds the home_top_list_item layout to a TopHomeUi value and exposes six of its views, the
 * title, image, time, live and premium labels and an arrow, as final fields set once in the
 * constructor. Inflate overloads go through ViewDataBinding.inflateInternal and bind overloads
 * through ViewDataBinding.bind with this layout id, defaulting the component from DataBindingUtil
 * when none is given. setItem is abstract, so a subclass stores and handles the item.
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
import com.cylario.home.home.models.TopHomeUi;

public abstract class HomeTopListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView agoTime;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final TextView title;

  /**
   * Latest item from setItem; null before the first call, and getItem returns it unchanged.
   */
  @Bindable
  protected TopHomeUi mItem;

  protected HomeTopListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agoTime, ImageView arrowDown, ImageView image, TextView liveLabel,
      TextView premiumLabel, TextView title) {
    // The superclass is set up with the component and root before the view references are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.agoTime = agoTime;
    this.arrowDown = arrowDown;
    this.image = image;
    this.liveLabel = liveLabel;
    this.premiumLabel = premiumLabel;
    this.title = title;
  }

  public abstract void setItem(@Nullable TopHomeUi item);

  @Nullable
  public TopHomeUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeTopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, true adds the layout to root, and false only borrows root for layout
    // params.
    return ViewDataBinding.<HomeTopListItemBinding>inflateInternal(inflater, R.layout.home_top_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the layout comes back unattached and without parent-based layout
    // params.
    return ViewDataBinding.<HomeTopListItemBinding>inflateInternal(inflater, R.layout.home_top_list_item, null, false, component);
  }

  @NonNull
  public static HomeTopListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTopListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already contain this layout; the cast narrows the library's generic return type.
    return (HomeTopListItemBinding)bind(component, view, R.layout.home_top_list_item);
  }
}
