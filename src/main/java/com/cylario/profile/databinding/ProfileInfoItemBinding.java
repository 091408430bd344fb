/*
 * Base of the detail row's data binding: it keeps the title and info views found in the layout and
 * hands the component, root and local field count to ViewDataBinding.
 */
package com.cylario.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Data binding of profile_info_item: a detail of the profile, its name and value.
 */
public abstract class ProfileInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView info;

  protected ProfileInfoItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title, TextView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.info = info;
  }
}
