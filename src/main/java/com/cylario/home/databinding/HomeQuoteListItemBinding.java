/*
 * Binds the home_quote_list_item layout to a HomeQuoteUi value. Inflate overloads create the
 * layout via ViewDataBinding.inflateInternal with this layout id, and bind overloads wrap a view
 * already holding it. When no component is passed, DataBindingUtil's default is used, and setItem
 * is abstract, so a subclass stores and applies the quote.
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
import com.cylario.home.home.models.HomeQuoteUi;

public abstract class HomeQuoteListItemBinding extends ViewDataBinding {
  /**
   * Latest quote given to setItem; null before the first call, and getItem returns it unchanged.
   */
  @Bindable
  protected HomeQuoteUi mItem;

  protected HomeQuoteListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeQuoteUi item);

  @Nullable
  public HomeQuoteUi getItem() {
    return mItem;
  }

  @NonNull
  public static HomeQuoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not use the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeQuoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // true for attachToRoot adds the layout to root; false uses root only for layout params.
    return ViewDataBinding.<HomeQuoteListItemBinding>inflateInternal(inflater, R.layout.home_quote_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeQuoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeQuoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root itself.
    return ViewDataBinding.<HomeQuoteListItemBinding>inflateInternal(inflater, R.layout.home_quote_list_item, null, false, component);
  }

  @NonNull
  public static HomeQuoteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeQuoteListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic return; view must already contain this layout.
    return (HomeQuoteListItemBinding)bind(component, view, R.layout.home_quote_list_item);
  }
}
