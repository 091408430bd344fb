/*
 * Controls the splash delay. On each ON_START it runs the config load, a token refresh and a
 * minimum timer together, then notification setup. It then posts OPEN_HOME_SCREEN on the main
 * thread. Success and failure post the same command, so errors never hold the user on the splash.
 * ON_STOP cancels the chain, and the next start restarts it with a fresh timer.
 */
package com.cylario.home.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cylario.core.repositories.config.ConfigRepository
import com.cylario.core.repositories.onetrust.OneTrustRepository
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.settings.NotificationsRepository
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class SplashViewModel :
    BaseViewModel(),
    LifecycleObserver {

    enum class Command {
        OPEN_HOME_SCREEN
    }

    private val configRepository: ConfigRepository = get()
    private val profileRepository: ProfileRepository = get()
    private val notificationsRepository: NotificationsRepository by inject()
    private val oneTrustRepository: OneTrustRepository by inject()
    private var tokenDisposable: Disposable? = null
    val navigateLiveData = SingleLiveEvent<Command>()

    private fun loadData() {
        // Cancels any chain left from an earlier start so only one subscription can post the
        // command.
        disposable?.dispose()
        val configSingle = configRepository
            .loadConfig()
            .toSafeSingle()

        // Unlike the config, a token failure is not swallowed: it fails the zip at once, skipping
        // the remaining wait and notification setup, and reaches the error branch.
        val accessTokenSingle = profileRepository
            .updateToken()
            .toSingleDefault(true)

        // On success the zip cannot finish before this timer; a config load that takes one second
        // still waits the full SPLASH_MIN_DELAY_IN_SECONDS of three.
        val fiveSecondsSingle = Single.timer(SPLASH_MIN_DELAY_IN_SECONDS, TimeUnit.SECONDS)

        disposable = Singles
            .zip(configSingle, accessTokenSingle, fiveSecondsSingle)
            .flatMapCompletable {
                notificationsRepository.setupNotificationsIfNeeded()
            }
            .observeOnMain()
            .subscribe({
                navigateLiveData.value = Command.OPEN_HOME_SCREEN
            }, {
                navigateLiveData.value = Command.OPEN_HOME_SCREEN
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        loadData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable?.dispose()
    }

    /**
     * Turns completion into true and replaces any error with true, so a failed config load never
     * fails the zip.
     */
    private fun Completable.toSafeSingle(): Single<Boolean> {
        return this
            .toSingleDefault(true)
            .onErrorReturn { true }
    }

    companion object {
        private const val SPLASH_MIN_DELAY_IN_SECONDS = 3L
    }
}
