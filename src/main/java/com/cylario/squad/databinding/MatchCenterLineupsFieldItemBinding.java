/*
 * Declares the single LineupsFieldView of the line-ups row and keeps the MatchCenterLineupsFieldUi
 * last set on it. A subclass implements setItem, and getItem reads the stored value back.
 */
package com.cylario.squad.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsFieldUi;
import com.cylario.squad.matchcenter.lineups.views.LineupsFieldView;

/**
 * Data binding of match_center_lineups_field_item: the pitch with both starting line-ups.
 */
public abstract class MatchCenterLineupsFieldItemBinding extends ViewDataBinding {
  @NonNull
  public final LineupsFieldView field;

  /**
   * Null until setItem is first called. getItem returns it unchanged.
   */
  @Nullable
  protected MatchCenterLineupsFieldUi mItem;

  protected MatchCenterLineupsFieldItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LineupsFieldView field) {
    super(_bindingComponent, _root, _localFieldCount);
    this.field = field;
  }

  /**
   * The subclass shown here stores the item, sets its dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable MatchCenterLineupsFieldUi item);

  @Nullable
  public MatchCenterLineupsFieldUi getItem() {
    return mItem;
  }
}
