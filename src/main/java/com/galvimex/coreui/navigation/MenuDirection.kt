/*
 * Menu targets: an in-app graph id with optional Bundle arguments, or a nullable localized URL.
 */
package com.galvimex.coreui.navigation

import android.os.Bundle
import com.cylario.core.repositories.config.LocalizedString

sealed class MenuDirection {
    data class Internal(val graphId: Int, val args: Bundle? = null) : MenuDirection()
    data class External(val url: LocalizedString?) : MenuDirection()
}
