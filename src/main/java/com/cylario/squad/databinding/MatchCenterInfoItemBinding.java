/*
 * Declares the seven text views of the match info row, covering stadium, attendance and officials,
 * and keeps the MatchInfoUI last handed to it. setItem is abstract and supplied by a subclass,
 * while getItem reads back the value the subclass stored.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.info.cell.MatchInfoUI;

/**
 * Data binding of match_center_info_item: the stadium, attendance and officials of the match.
 */
public abstract class MatchCenterInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView stadiumName;

  @NonNull
  public final TextView attendance;

  @NonNull
  public final TextView refereeName;

  @NonNull
  public final TextView linesmen1;

  @NonNull
  public final TextView linesmen2;

  @NonNull
  public final TextView fourthRef;

  @NonNull
  public final TextView goalRef;

  /**
   * Null until setItem is first called. The subclass writes it and getItem returns it unchanged.
   */
  @Nullable
  protected MatchInfoUI mItem;

  /**
   * The seven views arrive in the order stadiumName, attendance, refereeName, linesmen1,
   * linesmen2, fourthRef, goalRef, and the subclass's casts must pass them in that same order.
   */
  protected MatchCenterInfoItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView stadiumName, TextView attendance, TextView refereeName, TextView linesmen1, TextView linesmen2, TextView fourthRef, TextView goalRef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stadiumName = stadiumName;
    this.attendance = attendance;
    this.refereeName = refereeName;
    this.linesmen1 = linesmen1;
    this.linesmen2 = linesmen2;
    this.fourthRef = fourthRef;
    this.goalRef = goalRef;
  }

  /**
   * The subclass shown here stores the item, sets its dirty bit and asks for a rebind.
   */
  public abstract void setItem(@Nullable MatchInfoUI item);

  @Nullable
  public MatchInfoUI getItem() {
    return mItem;
  }
}
