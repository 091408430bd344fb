/*
 * Holds a single title text view with a plain String as its model. A subclass passes the view to
 * the protected constructor and implements setItem, and getItem returns the stored string.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of match_center_results_title_item: the competition and round of the results.
 */
public abstract class MatchCenterResultsTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * A String rather than a model class, and null until set.
   */
  @Nullable
  protected String mItem;

  protected MatchCenterResultsTitleItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }
}
