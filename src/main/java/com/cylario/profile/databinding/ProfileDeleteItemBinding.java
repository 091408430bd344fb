/*
 * Base of the delete-link row's data binding: it keeps the deleteProfile view found in the layout
 * and hands the component, root and local field count to ViewDataBinding.
 */
package com.cylario.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Data binding of profile_delete_item: the delete-profile link.
 */
public abstract class ProfileDeleteItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteProfile;

  protected ProfileDeleteItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView deleteProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteProfile = deleteProfile;
  }
}
