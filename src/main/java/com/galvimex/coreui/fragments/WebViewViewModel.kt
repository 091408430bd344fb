/*
 * Lets the web page screen open the drawer menu by forwarding to a drawer repository that Koin
 * injects on first use.
 */
package com.galvimex.coreui.fragments

import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.galvimex.coreui.viewmodel.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WebViewViewModel : BaseViewModel(), KoinComponent {

    private val drawerRepository by inject<DrawerMenuRepository>()

    fun openDrawer() {
        drawerRepository.openDrawer()
    }
}
