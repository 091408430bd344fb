package com.galvimex.dioptra.core

sealed class Visibility(val isVisible: Boolean) {

    /**
     * Force visibility to be toggled to given [isVisible] value.
     */
    class FORCE(isVisible: Boolean) : Visibility(isVisible)

    /**
     * Soft visibility changes, given value can be ignored due to [VisibilityEvent] received from UI.
     */
    class SOFT(isVisible: Boolean) : Visibility(isVisible)

    override fun equals(other: Any?): Boolean {
        /**
         * Requires the same subclass, so FORCE(true) and SOFT(true) are not equal.
         */
        return other is Visibility && other.javaClass == javaClass && other.isVisible == isVisible
    }

    override fun hashCode(): Int {
        // Class hash is mixed in to match the subtype check in equals.
        var result = this::class.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "Visibility.${this::class.simpleName}(${isVisible})"
    }
}
