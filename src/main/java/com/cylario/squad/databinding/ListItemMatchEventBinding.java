package com.cylario.squad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.events.cells.MatchEventUI;

/**
 * Data binding of list_item_match_event: one comment of the live feed: minute, title and text, set to the home or the away side by the cell.
 */
public abstract class ListItemMatchEventBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView comment;

  @Nullable
  protected MatchEventUI mItem;

  protected ListItemMatchEventBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView time, TextView title, TextView comment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.time = time;
    this.title = title;
    this.comment = comment;
  }

  public abstract void setItem(@Nullable MatchEventUI item);

  @Nullable
  public MatchEventUI getItem() {
    return mItem;
  }
}
