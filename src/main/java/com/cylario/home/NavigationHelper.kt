package com.cylario.home

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.galvimex.coreui.navigation.MenuDirection

/**
 * Shows a menu section in the main screen: a nav host of the section's graph, started with the
 * direction's arguments, takes the place of the previous section in nav_host_container and
 * handles back.
 */
class NavigationHelper(private val fragmentManager: FragmentManager) {

    fun navigateTo(direction: MenuDirection.Internal) {
        val navHost = NavHostFragment.create(direction.graphId, direction.args)
        fragmentManager.beginTransaction()
            .replace(R.id.nav_host_container, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commit()
    }
}
