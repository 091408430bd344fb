package com.galvimex.dioptra.core

/**
 * Defines events that might affect visibility of PlayerUI
 * elements based on these events.
 */
sealed class VisibilityEvent {

    /**
     * Soft update of layer visibility to given state.
     */
    data class SOFT(val isVisible: Boolean) : VisibilityEvent() {

        /**
         * Replaces the data-class default so output carries the sealed parent prefix, like the
         * objects.
         */
        override fun toString(): String {
            return "VisibilityEvent.SOFT($isVisible)"
        }
    }

    /**
     * Force layer visibility to given state.
     */
    data class FORCE(val isVisible: Boolean) : VisibilityEvent() {

        override fun toString(): String {
            return "VisibilityEvent.FORCE($isVisible)"
        }
    }

    /**
     * Toggle visibility soft state.
     */
    object SOFT_TOGGLE : VisibilityEvent()

    /**
     * Keep layer state as it is.
     */
    object KEEP : VisibilityEvent()

    /**
     * Soft emission should be applied.
     */
    object ACCEPT_SOFT : VisibilityEvent()

    /**
     * Reaches only the objects; data classes generate their own toString unless they override it.
     */
    override fun toString(): String {
        return "VisibilityEvent.${this::class.simpleName}"
    }
}
