/*
 * Base of the website row's data binding: it keeps the editInfoWeb view found in the layout and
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
 * Data binding of profile_website_list_item: the edit-on-the-website line.
 */
public abstract class ProfileWebsiteListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView editInfoWeb;

  protected ProfileWebsiteListItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView editInfoWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editInfoWeb = editInfoWeb;
  }
}
