/*
 * Declares the single title view of a highlights header row and keeps the
 * MatchCenterHighlightsTitleUI last set on it. A subclass implements setItem, and getItem reads
 * the stored value back.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.highlights.cells.MatchCenterHighlightsTitleUI;

/**
 * Data binding of match_center_highlights_title_item: the title of a period of the match.
 */
public abstract class MatchCenterHighlightsTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Null until setItem is first called. getItem returns it as is.
   */
  @Nullable
  protected MatchCenterHighlightsTitleUI mItem;

  protected MatchCenterHighlightsTitleItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * The subclass shown here stores the item, sets its dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable MatchCenterHighlightsTitleUI item);

  @Nullable
  public MatchCenterHighlightsTitleUI getItem() {
    return mItem;
  }
}
