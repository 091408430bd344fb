/*
 * Starts the app's Koin modules with Italian as the saved language and observes the messenger's
 * toast and snack LiveData from an activity. It asks for one snack and two toasts, one given as
 * text and one as a resource. Each message must arrive once, translated. A second activity that
 * starts observing afterwards must receive none of them.
 */
package com.galvimex.coreui.utils

import androidx.fragment.app.FragmentActivity
import com.cylario.R
import com.cylario.app.di.resourceModule
import com.cylario.app.di.settingsModule
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.utils.UIMessenger
import com.cylario.data.di.userSettingsDataModule
import com.galvimex.coreui.di.coreUIModule
import com.galvimex.coreui.utils.extensions.nonNullObserve
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Toasts and snackbars asked for by any screen, as the main activity takes them from the app's messenger. */
@RunWith(RobolectricTestRunner::class)
class UIMessengerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsEachMessageOnceInTheAppLanguage() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // These modules supply the settings, the resources and the UIMessenger this test
            // resolves.
            modules(userSettingsDataModule, settingsModule, resourceModule, coreUIModule)
        }.koin
        // Set before any message is asked for, so resource ids resolve to the Italian strings.
        koin.get<PrefsUtils>().language = "it"
        val messenger = koin.get<UIMessenger>() as UIMessengerImpl
        val toasts = mutableListOf<String>()
        val snacks = mutableListOf<String>()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Observing with an activity that is set up delivers each value while the activity is
        // active.
        messenger.toastMessage.nonNullObserve(screen) { toasts += it }
        messenger.snackMessage.nonNullObserve(screen) { snacks += it }

        messenger.showSnack(R.string.consent_title)
        messenger.showToast("Salvato")
        messenger.showToast(R.string.consent_accept)

        assertEquals(listOf("La tua privacy"), snacks)
        // Toasts keep their order, and a text toast is passed on as given.
        assertEquals(listOf("Salvato", "Accetto"), toasts)

        // a screen made again (after a rotation) is not shown them again
        val again = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        messenger.toastMessage.nonNullObserve(again) { toasts += it }
        messenger.snackMessage.nonNullObserve(again) { snacks += it }
        assertEquals(1, snacks.size)
        // The counts did not grow, so a message already shown is not redelivered to a new
        // observer.
        assertEquals(2, toasts.size)
    }
}
