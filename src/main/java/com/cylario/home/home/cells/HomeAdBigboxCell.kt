/*
 * Shows a medium-rectangle ad inside a list cell. Every bind discards the ad view left by an
 * earlier bind, then creates a new one for the ad unit named by the entity's tag. It then starts
 * loading through AdsUtils with the stored preferences. If the load fails, the container is hidden
 * until the next bind shows it again.
 */
package com.cylario.home.home.cells

import android.view.View
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.home.GoogleAdItemEntity
import com.cylario.home.R
import com.cylario.home.databinding.HomeAdBigboxListItemBinding
import com.cylario.home.home.models.HomeGoogleAdUI
import com.cylario.home.home.models.HomeUI
import com.cylario.home.utils.AdsUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

class HomeAdBigboxCell(
    data: HomeGoogleAdUI,
    clickListener: (ClickItem<HomeUI>) -> Unit,
    private val prefUtils: PrefsUtils
) : Cell<HomeUI>(
    data.toString(),
    data,
    R.layout.home_ad_bigbox_list_item,
    clickListener
) {
    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as HomeAdBigboxListItemBinding).run {
            // The container is shown before the old ad is cleared, which undoes a gone state left
            // by an earlier failed load.
            adContainer.visibility = View.VISIBLE
            // Recycled holders may keep the previous ad view. Destroying and removing it prevents
            // two views with the same id from sitting in the container.
            adContainer.findViewById<AdManagerAdView>(R.id.ad_view)?.let { oldAdView ->
                oldAdView.destroy()
                adContainer.removeView(oldAdView)
            }
            val publisherAdView = AdManagerAdView(adContainer.context)
            publisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            // The cast requires a GoogleAdItemEntity; any other entity type throws
            // ClassCastException.
            publisherAdView.adUnitId = (data.itemEntity as GoogleAdItemEntity).tag
            // The fixed id lets the next bind locate and discard this view.
            publisherAdView.id = R.id.ad_view
            adContainer.addView(publisherAdView)
            publisherAdView.apply {
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        adContainer.visibility = View.GONE
                    }
                }
            }
            // Loading begins after the failure listener is set, so a failed request hides the
            // container.
            AdsUtils().loadAdRequest(publisherAdView, prefUtils)
        }
    }
}
