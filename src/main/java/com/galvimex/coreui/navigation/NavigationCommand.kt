/*
 * Navigation commands: go back, or perform an action id with optional Bundle arguments.
 */
package com.galvimex.coreui.navigation

import android.os.Bundle

sealed class NavigationCommand {
    object Back : NavigationCommand()
    data class To(
        val actionId: Int,
        val args: Bundle? = null,
    ) : NavigationCommand()
}
