package com.galvimex.coreui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of common_include_loader, the list row of a page that is loading. Nothing in it is
 * bound.
 */
public abstract class CommonIncludeLoaderBinding extends ViewDataBinding {
  protected CommonIncludeLoaderBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
