/*
 * Holds the title text view of a settings row as a public final field, filled once by the binding
 * implementation through the protected constructor.
 */
package com.cylario.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Data binding of settings_item: a row of the settings list, its title.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The implementation passes zero here because no field is observed.
   */
  protected SettingsItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
