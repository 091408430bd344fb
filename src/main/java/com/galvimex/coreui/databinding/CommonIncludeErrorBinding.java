package com.galvimex.coreui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of common_include_error: the list row of a page that failed to load, with its retry
 * button.
 */
public abstract class CommonIncludeErrorBinding extends ViewDataBinding {
  @NonNull
  public final View retry;

  protected CommonIncludeErrorBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retry = retry;
  }
}
