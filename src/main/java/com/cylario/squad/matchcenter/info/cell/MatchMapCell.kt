/*
 * Binds a match location into a recycler cell by creating and resuming the embedded map view, then
 * centering its camera on the given coordinates once the map is ready.
 */
package com.cylario.squad.matchcenter.info.cell

import com.cylario.squad.R
import com.cylario.squad.databinding.MatchCenterMapItemBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapsInitializer
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

class MatchMapCell(data: MatchMapUI) : Cell<MatchMapUI>(data.id, data, R.layout.match_center_map_item) {
    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)

        (holder.bindings as MatchCenterMapItemBinding).apply {
            // Initializes the Maps SDK with the holder's context before the map view is created.
            MapsInitializer.initialize(holder.context)
            // onCreate must run before getMapAsync, and null means no saved map state is restored.
            mapView.onCreate(null)
            mapView.getMapAsync { googleMap ->
                mapView.onResume()

                // Center the camera on the match coordinates
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(data.coordinates, 15f))
            }
            // Set outside the async callback, so the map stops taking taps even before it is
            // ready.
            mapView.isClickable = false
        }
    }
}
