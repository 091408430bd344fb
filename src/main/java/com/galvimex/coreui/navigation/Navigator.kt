package com.galvimex.coreui.navigation

import androidx.lifecycle.LiveData

/**
 * A source of navigation commands for the screen that observes it.
 */
interface Navigator {
    val navigationCommand: LiveData<NavigationCommand>
}
