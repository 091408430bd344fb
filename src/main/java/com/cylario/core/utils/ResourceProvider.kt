/*
 * Looks up strings, formatted strings and colours by Android resource id.
 */
package com.cylario.core.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * Resources in the app's current language.
 */
interface ResourceProvider {

    fun getString(@StringRes id: Int): String

    fun getString(@StringRes id: Int, vararg values: Any): String

    /**
     * Returns the colour value as an int, not a resource id.
     */
    fun getColor(@ColorRes id: Int): Int
}
