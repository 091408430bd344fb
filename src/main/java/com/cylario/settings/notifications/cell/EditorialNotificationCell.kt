/*
 * Binds one editorial notification row. Each of the four topic switches passes its own entity and
 * new checked state to the shared listener. The bold main switch acts as a master toggle over
 * them. The children get their listeners before the master does, so flipping the master sets each
 * child, and every child that changes then reports through the listener. All five switches are set
 * while their listeners are detached, so binding a recycled row fires no callbacks.
 */
package com.cylario.settings.notifications.cell

import androidx.core.content.res.ResourcesCompat
import com.cylario.core.repositories.settings.NotificationEntity
import com.cylario.settings.R
import com.cylario.settings.databinding.NotificationEditorialItemBinding
import com.cylario.settings.notifications.EditorialNotificationUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

class EditorialNotificationCell(
    val item: EditorialNotificationUI,
    private val listener: (NotificationEntity?, Boolean) -> Unit
) : Cell<EditorialNotificationUI>(item.id, item, R.layout.notification_editorial_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        // The cast assumes the holder was inflated from notification_editorial_item, the layout
        // given to the Cell constructor.
        val bindings = holder.bindings as NotificationEditorialItemBinding
        with(bindings) {
            switchNews.setListener(data.news, listener)
            switchNews.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            switchVideos.setListener(data.videos, listener)
            switchVideos.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            switchGallery.setListener(data.gallery, listener)
            switchGallery.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            switchClub.setListener(data.club, listener)
            switchClub.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            main.setEditorialListener(
                data.all,
                switchNews,
                switchVideos,
                switchGallery,
                switchClub
            )
            main.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_bold)
        }
    }

    /**
     * Returns the same constant payload for any newItem, whatever field differs.
     */
    override fun getChangePayload(newItem: Cell<*>): Any? {
        return SWITCH_STATE
    }
}
