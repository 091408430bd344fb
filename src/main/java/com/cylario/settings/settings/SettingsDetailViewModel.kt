/*
 * Holds the settings screen state. At construction it turns a fixed menu of eight item types into
 * cells. The language type gets its own cell class, and every cell's click is forwarded to
 * onClicked as a one-shot event. A language change is sent to the notifications repository and
 * stored in the settings repository, and OneTrust is re-initialised before changeLocale emits the
 * stored value. The cell list never reloads, since subscribeData returns no subscription.
 */
package com.cylario.settings.settings

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.cylario.core.repositories.config.ConfigEntity
import com.cylario.core.repositories.config.ConfigProvider
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.settings.NotificationsRepository
import com.cylario.core.repositories.settings.SettingsItemEntity
import com.cylario.core.repositories.settings.SettingsRepository
import com.cylario.settings.settings.cell.SettingsItemCell
import com.cylario.settings.settings.cell.SettingsLanguageItemCell
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseStateViewModel
import io.reactivex.disposables.Disposable
import org.koin.core.component.get
import org.koin.core.component.inject

class SettingsDetailViewModel : BaseStateViewModel<List<Cell<*>>>() {

    val settingsData = MutableLiveData<List<Cell<*>>>()
    private val mapper = SettingsMapper()
    /**
     * Koin's inject resolves lazily on first use, while get for notificationsRepository resolves
     * when the view model is built.
     */
    private val configProvider by inject<ConfigProvider>()
    val changeLocale = SingleLiveEvent<String>()
    val onClicked = SingleLiveEvent<ClickItem<*>>()
    val settingsRepository by inject<SettingsRepository>()
    private val notificationsRepository: NotificationsRepository = get()
    private val oneTrustRepository by inject<OneTrustRepository>()

    init {
        // Assigning value directly means the view model must be built on the main thread, as
        // MutableLiveData.setValue requires.
        settingsData.value = getSettingsMenu().map { setting ->
            if (setting.type == SettingsItemEntity.SettingsItemType.LANGUAGE)
                SettingsLanguageItemCell(mapper.mapFrom(setting.type)) {
                    onClicked.value = it
                }
            else
                SettingsItemCell(mapper.mapFrom(setting.type)) {
                    onClicked.value = it
                }
        }
    }

    /**
     * Read from the provider on every access, not cached.
     */
    val config: ConfigEntity get() = configProvider.getConfig()

    /**
     * The list order is the on-screen order: language, feedback, rate, terms, policy, cookie
     * policy, privacy cookie, share app.
     */
    private fun getSettingsMenu(): List<SettingsItemEntity> {
        return listOf(
            SettingsItemEntity(SettingsItemEntity.SettingsItemType.LANGUAGE),
            SettingsItemEntity(SettingsItemEntity.SettingsItemType.FEEDBACK),
            SettingsItemEntity(SettingsItemEntity.SettingsItemType.RATE),
            SettingsItemEntity(SettingsItemEntity.SettingsItemType.TERMS),
            SettingsItemEntity(SettingsItemEntity.SettingsItemType.POLICY),
            SettingsItemEntity(SettingsItemEntity.SettingsItemType.COOKIE_POLICY)
        ).plus(
            listOf(
                SettingsItemEntity(SettingsItemEntity.SettingsItemType.PRIVACY_COOKIE)
            )
        ).plus(
            listOf(
                SettingsItemEntity(SettingsItemEntity.SettingsItemType.SHARE_APP)
            )
        )
    }

    fun openOneTrust(activity: Activity) {
        oneTrustRepository.showOneTrust(activity, true)
    }

    @SuppressLint("CheckResult")
    fun changeLanguage(lang: String) {
        // The request is subscribed without waiting for it, so the steps below run before it
        // completes.
        notificationsRepository.setLanguage(lang).subscribe()
        settingsRepository.setCurrentLanguage(lang)
        oneTrustRepository.initOneTrust()
        // Emits the value read back from the repository rather than lang itself.
        changeLocale.value = settingsRepository.getCurrentLanguage()
    }

    override fun subscribeData(force: Boolean): Disposable? = null
}
