package com.galvimex.dioptra.simplecontroller

import com.galvimex.dioptra.core.Visibility
import com.galvimex.dioptra.core.VisibilityEvent

object Defaults {

    /**
     * FORCE events always apply. SOFT and SOFT_TOGGLE change only a SOFT state, a FORCE state
     * ignores them. ACCEPT_SOFT turns a FORCE state into a SOFT one with the same visibility.
     * KEEP keeps the state.
     */
    fun calculateVisibility(event: VisibilityEvent, previous: Visibility): Visibility = when (event) {
        is VisibilityEvent.FORCE -> Visibility.FORCE(event.isVisible)
        is VisibilityEvent.SOFT -> if (previous is Visibility.SOFT) Visibility.SOFT(event.isVisible) else previous
        VisibilityEvent.SOFT_TOGGLE -> if (previous is Visibility.SOFT) Visibility.SOFT(!previous.isVisible) else previous
        VisibilityEvent.ACCEPT_SOFT -> if (previous is Visibility.FORCE) Visibility.SOFT(previous.isVisible) else previous
        VisibilityEvent.KEEP -> previous
    }
}
