package com.cylario.squad.players.details.common

import androidx.viewpager.widget.ViewPager
import com.cylario.core.repositories.squad.players.PlayerEntity

/**
 * Listens to the player's page changes; no page change is tracked.
 */
class PlayerDetailsPageChangeListener(
    private val tabs: List<Int>,
    private val player: PlayerEntity
) : ViewPager.SimpleOnPageChangeListener()
