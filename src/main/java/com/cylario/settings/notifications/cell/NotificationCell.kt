/*
 * Shared switch-binding helpers for the notification cells. Each one detaches any previous
 * listener, sets the checked state, then attaches a new listener. This way, setting state during a
 * bind never triggers a listener left over from an earlier row.
 */
package com.cylario.settings.notifications.cell

import androidx.appcompat.widget.SwitchCompat
import com.cylario.core.repositories.settings.NotificationEntity

const val SWITCH_STATE = "SWITCH_STATE"

fun SwitchCompat.setListener(
    notificationEntity: NotificationEntity?,
    listener: (NotificationEntity?, Boolean) -> Unit
) {
    setOnCheckedChangeListener(null)
    // A null entity or a null isEnabled shows the switch as off. The listener still receives the
    // entity, even when it is null.
    isChecked = notificationEntity?.isEnabled ?: false
    setOnCheckedChangeListener { _, isChecked -> listener.invoke(notificationEntity, isChecked) }
}

fun SwitchCompat.setEditorialListener(
    isCheckedAll: Boolean?,
    switchNews: SwitchCompat,
    switchVideos: SwitchCompat,
    switchGallery: SwitchCompat,
    switchClubs: SwitchCompat
) {
    setOnCheckedChangeListener(null)
    this.isChecked = isCheckedAll ?: false
    // Each child assignment fires that child's own listener only when its checked state actually
    // changes.
    setOnCheckedChangeListener { _, isChecked ->
        switchNews.isChecked = isChecked
        switchVideos.isChecked = isChecked
        switchGallery.isChecked = isChecked
        switchClubs.isChecked = isChecked
    }
}

fun SwitchCompat.setMatchListener(
    isCheckedAll: Boolean?,
    timeline: SwitchCompat,
    switchGoals: SwitchCompat,
    switchEvents: SwitchCompat
) {
    setOnCheckedChangeListener(null)
    this.isChecked = isCheckedAll ?: false
    setOnCheckedChangeListener { _, isChecked ->
        timeline.isChecked = isChecked
        switchGoals.isChecked = isChecked
        switchEvents.isChecked = isChecked
    }
}
