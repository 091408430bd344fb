/*
 * Binds the top featured video row. After the base binding it loads the cropped home-top thumbnail
 * into the image, with a large placeholder, and sends taps on the image to an optional listener
 * along with the video's entity.
 */
package com.cylario.media.video.main.cells

import android.view.View
import com.cylario.core.repositories.kentico.VideoEntity
import com.cylario.media.R
import com.cylario.media.databinding.MainVideoListItemTopBinding
import com.cylario.media.video.main.models.TopVideo
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.coreui.utils.ImageType
import com.galvimex.coreui.utils.getImageUrl
import com.galvimex.coreui.utils.loadCropImg

class TopVideoCell(val video: TopVideo) : MainVideoCell(video, R.layout.main_video_list_item_top) {
    /**
     * Optional; while null, taps on the image do nothing.
     */
    var clickListener: ((entity: VideoEntity) -> Unit)? = null

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)

        // The lambda reads clickListener when the tap happens, so a listener assigned after
        // binding still receives clicks.
        holder.itemView.findViewById<View>(R.id.image).setOnClickListener {
            clickListener?.invoke(video.video.entity)
        }
        (holder.bindings as MainVideoListItemTopBinding).image.loadCropImg(
            imageUrl = video.video.thumbnail.getImageUrl(ImageType.HOME_TOP),
            placeHolder = R.drawable.placeholder_news_large
        )
    }
}
