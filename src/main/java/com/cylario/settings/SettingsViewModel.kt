/*
 * Holds the settings screen state. On creation it publishes a fixed list of two tabs through tabs,
 * notifications first and then settings. Requests to open the drawer are passed to the injected
 * drawer menu repository.
 */
package com.cylario.settings

import androidx.lifecycle.MutableLiveData
import com.cylario.core.repositories.drawermenu.DrawerMenuRepository
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsViewModel : BaseViewModel(), KoinComponent {

    /**
     * Resolved lazily through Koin the first time openDrawer uses it.
     */
    private val drawerMenuRepository: DrawerMenuRepository by inject()
    val tabs = MutableLiveData<List<SettingsTab>>()
    val openTab = SingleLiveEvent<Int>()

    init {
        tabs.value = createTabs()
    }

    private fun createTabs(): List<SettingsTab> = listOf(
        SettingsTab(SettingsTab.Type.NOTIFICATIONS),
        SettingsTab(SettingsTab.Type.SETTINGS)
    )

    fun openDrawer() = drawerMenuRepository.openDrawer()
}
