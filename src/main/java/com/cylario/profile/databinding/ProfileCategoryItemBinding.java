/*
 * Base of the heading row's data binding: it keeps the title view found in the layout and hands
 * the component, root and local field count to ViewDataBinding.
 */
package com.cylario.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Data binding of profile_category_item: a heading of the profile list.
 */
public abstract class ProfileCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected ProfileCategoryItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
