/*
 * Ties the home_triple_news_list_item layout to a TripleNewsUI item and keeps direct references to
 * its three MediaListItemView children. An instance comes from an inflate overload, which builds
 * the layout, or from bind, which wraps a view already built from it. Both routes end in
 * ViewDataBinding helpers keyed on the same layout id. The item goes in through the abstract
 * setItem, and getItem reads back the protected mItem field.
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
import com.cylario.home.home.models.TripleNewsUI;
import com.cylario.media.views.MediaListItemView;

public abstract class HomeTripleNewsListItemBinding extends ViewDataBinding {
  /**
   * first, second and third are final and set once by the constructor, so a binding keeps the same
   * three views for its whole life.
   */
  @NonNull
  public final MediaListItemView first;

  @NonNull
  public final MediaListItemView second;

  @NonNull
  public final MediaListItemView third;

  @Bindable
  protected TripleNewsUI mItem;

  protected HomeTripleNewsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaListItemView first, MediaListItemView second,
      MediaListItemView third) {
    // The super call must come first in Java; _localFieldCount is handed on to ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public abstract void setItem(@Nullable TripleNewsUI item);

  @Nullable
  public TripleNewsUI getItem() {
    return mItem;
  }

  @NonNull
  public static HomeTripleNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil.getDefaultComponent() for the component argument and delegates
    // to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTripleNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated root comes back unattached, but a non-null root still
    // supplies layout parameters, as LayoutInflater does.
    return ViewDataBinding.<HomeTripleNewsListItemBinding>inflateInternal(inflater, R.layout.home_triple_news_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTripleNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTripleNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout parameters are applied to the
    // layout's root view.
    return ViewDataBinding.<HomeTripleNewsListItemBinding>inflateInternal(inflater, R.layout.home_triple_news_list_item, null, false, component);
  }

  @NonNull
  public static HomeTripleNewsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTripleNewsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to produce for view, and the result is cast
    // down to this type.
    return (HomeTripleNewsListItemBinding)bind(component, view, R.layout.home_triple_news_list_item);
  }
}
