/*
 * Binds a category row into the carousel list-item layout by handing the whole VideoByCategory to
 * the embedded carousel view once the base binding has run.
 */
package com.cylario.media.video.main.cells

import com.cylario.media.R
import com.cylario.media.databinding.MainVideoListItemCarouselBinding
import com.cylario.media.video.main.models.VideoByCategory
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

class CarouselVideoCell(val video: VideoByCategory) : MainVideoCell(video, R.layout.main_video_list_item_carousel) {

    /**
     * The cast assumes the holder was inflated from the carousel layout, and setting
     * videoByCategory makes that view rebuild its title and items.
     */
    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)

        (holder.bindings as MainVideoListItemCarouselBinding).view.videoByCategory = video
    }

    override fun getChangePayload(newItem: Cell<*>): Any? = super.getChangePayload(newItem)
}
