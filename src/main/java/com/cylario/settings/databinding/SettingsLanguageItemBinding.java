/*
 * Holds the language row's two text views, its title and the current language, as public final
 * fields. The binding implementation fills them once through the protected constructor.
 */
package com.cylario.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/**
 * Data binding of settings_language_item: the language row: its title and the app's language.
 */
public abstract class SettingsLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView language;

  /**
   * The implementation passes zero here, since the row observes no fields.
   */
  protected SettingsLanguageItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title, TextView language) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.language = language;
  }
}
