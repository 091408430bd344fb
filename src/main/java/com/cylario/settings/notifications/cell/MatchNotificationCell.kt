/*
 * Binds one match notification row. The header title goes on the bold main switch. The timeline,
 * events and goals switches each pass their entity and new state to the shared listener. The main
 * switch is a master toggle over all three, so its listener must be installed after theirs for the
 * cascade to reach the listener. Example: with timeline on and goals and events off, turning main
 * on calls the listener for goals and events only, because timeline's state does not change.
 */
package com.cylario.settings.notifications.cell

import androidx.core.content.res.ResourcesCompat
import com.cylario.core.repositories.settings.NotificationEntity
import com.cylario.settings.R
import com.cylario.settings.databinding.NotificationMatchItemBinding
import com.cylario.settings.notifications.MatchNotificationUI
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

class MatchNotificationCell(
    val item: MatchNotificationUI,
    private val listener: (NotificationEntity?, Boolean) -> Unit
) : Cell<MatchNotificationUI>(item.id, item, R.layout.notification_match_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        super.onBind(holder, position)
        val bindings = holder.bindings as NotificationMatchItemBinding
        with(bindings) {
            main.setText(data.headerTitle)
            timeline.setListener(data.timelineEntity, listener)
            timeline.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            switchEvents.setListener(data.eventsEntity, listener)
            switchEvents.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            switchGoals.setListener(data.goalsEntity, listener)
            switchGoals.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_regular)
            main.setMatchListener(data.all, timeline, switchGoals, switchEvents)
            main.typeface = ResourcesCompat.getFont(holder.context, R.font.milan_bold)
        }
    }

    /**
     * Gives the same constant payload for any newItem.
     */
    override fun getChangePayload(newItem: Cell<*>): Any? {
        return SWITCH_STATE
    }
}
