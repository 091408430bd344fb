package com.cylario.core.utils

import androidx.annotation.StringRes

/**
 * Short messages to the user, shown by the main activity.
 */
interface UIMessenger {

    fun showToast(message: String)

    fun showToast(@StringRes id: Int)

    fun showSnack(message: String)

    fun showSnack(@StringRes id: Int)
}
