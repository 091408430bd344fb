/*
 * The process-wide application object. onCreate installs the Rx error handler, starts the push SDK
 * and then starts Koin with every module, in that order. It also holds state that other parts of
 * the app reach through the interfaces it implements: the prefs stored by setPrefsUtils, a profile
 * repository set and read from outside, and the pop-up flag.
 */
package com.cylario.app

import android.app.Application
import com.cylario.app.di.homeModule
import com.cylario.app.di.mediaModule
import com.cylario.app.di.matchCenterDataModule
import com.cylario.app.di.menuModule
import com.cylario.app.di.oneTrustModule
import com.cylario.app.di.radioModule
import com.cylario.app.di.resourceModule
import com.cylario.app.di.settingsModule
import com.cylario.app.di.squadModule
import com.cylario.app.di.triviaModule
import com.cylario.core.di.coreModule
import com.cylario.core.prefs.PrefUtilsKeeper
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.ProfileRepositoryOwner
import com.cylario.core.utils.RxUtils
import com.cylario.data.di.baseDataModule
import com.cylario.data.di.configModule
import com.cylario.data.di.deviceDataModule
import com.cylario.data.di.homeDataModule
import com.cylario.data.di.kenticoDataModule
import com.cylario.data.di.manOfMatchDataModule
import com.cylario.data.di.profileDataModule
import com.cylario.data.di.squadDataModule
import com.cylario.data.di.userSettingsDataModule
import com.cylario.home.home.utils.HomePopUpHandler
import com.galvimex.coreui.di.coreUIModule
import com.urbanairship.UAirship
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The app: starts the push service and Koin with every module. The splash hands it the prefs, the
 * main screen the profile repository; the home pop-up shows once a run.
 * (ThreeTenBP's dates find their time zones in the threetenbp jar by themselves.)
 */
class ClubApplication : Application(), PrefUtilsKeeper, ProfileRepositoryOwner, HomePopUpHandler {

    /**
     * Null until setPrefsUtils is first called; each later call replaces it.
     */
    private var prefsUtils: PrefsUtils? = null
    override var profileRepository: ProfileRepository? = null
    /**
     * Kept only in memory, so it is true again in every new process.
     */
    override var shouldShowPopUp: Boolean = true

    override fun onCreate() {
        super.onCreate()
        RxUtils.initErrorHandler()
        UAirship.takeOff(this)
        // Koin allows one start per process, and onCreate runs once per process. Definitions are
        // resolved lazily, so the order of modules in this list does not limit which module may
        // depend on which.
        startKoin {
            // Needed by definitions that call androidContext(), such as the mappers in mediaModule
            // and homeModule.
            androidContext(this@ClubApplication)
            modules(
                coreModule, coreUIModule, resourceModule,
                baseDataModule, configModule, deviceDataModule, homeDataModule, kenticoDataModule,
                squadDataModule, manOfMatchDataModule, profileDataModule, userSettingsDataModule,
                settingsModule, oneTrustModule, menuModule, radioModule, mediaModule, triviaModule, squadModule,
                matchCenterDataModule, homeModule
            )
        }
    }

    override fun setPrefsUtils(prefsUtils: PrefsUtils) {
        this.prefsUtils = prefsUtils
    }
}
