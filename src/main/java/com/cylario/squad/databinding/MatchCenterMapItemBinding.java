/*
 * Holds the MapView of a map row together with its model. A subclass passes the view to the
 * protected constructor and implements setItem to store the model, which getItem returns as is.
 */
package com.cylario.squad.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.matchcenter.info.cell.MatchMapUI;
import com.google.android.gms.maps.MapView;

/**
 * Data binding of match_center_map_item: the stadium map.
 */
public abstract class MatchCenterMapItemBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  /**
   * Null until setItem stores a model.
   */
  @Nullable
  protected MatchMapUI mItem;

  protected MatchCenterMapItemBinding(@Nullable DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  public abstract void setItem(@Nullable MatchMapUI item);

  @Nullable
  public MatchMapUI getItem() {
    return mItem;
  }
}
