/*
 * Drives the main screen's state from preferences and the radio player. On creation it decides
 * once whether onboarding is shown, subscribes to the player state for the whole life of the view
 * model, and hands its profile repository to the application. Each player state change updates the
 * radio button's visibility, may send an analytics event for the current track, and is then stored
 * in radioButtonState, so the previous state is there to compare against when the next change
 * arrives. The subscription is removed in onCleared, and showRadioDialog posts its event only
 * while the button is visible.
 */
package com.cylario.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cylario.core.prefs.PrefsUtils
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.core.radio.matchDate
import com.cylario.core.radio.matchId
import com.cylario.core.radio.matchTitle
import com.cylario.core.repositories.deepLinks.DeepLinksRepository
import com.cylario.core.repositories.profile.ProfileRepository
import com.cylario.core.repositories.profile.ProfileRepositoryOwner
import com.cylario.core.repositories.settings.SettingsRepository
import com.galvimex.coreui.utils.SingleLiveEvent
import com.galvimex.coreui.viewmodel.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainActivityViewModel : BaseViewModel(), KoinComponent {
    private val prefs: PrefsUtils by inject()

    val showOnboarding = SingleLiveEvent<Boolean>()
    val isRadioButtonVisible = MutableLiveData<Boolean>()
    val radioButtonState = MutableLiveData<PlayerState>()
    val showRadioDialog = SingleLiveEvent<Unit>()

    private val radioManager: RadioManager by inject()
    private val settingsRepository: SettingsRepository by inject()
    private val profileRepository: ProfileRepository by inject()
    private val application: Application by inject()
    val deepLinksRepository: DeepLinksRepository by inject()

    /**
     * Reads radioButtonState before overwriting it at the end, so it still holds the previous
     * state. That lets one callback tell a resume from a first start and skip duplicate stop
     * events. Missing track fields are sent as empty strings.
     */
    private val radioStateObserver = Observer<PlayerState> {
        val currentTrack = radioManager.currentTrack.value

        when (it) {
            PlayerState.STATE_BUFFERING -> {
                isRadioButtonVisible.value = true
            }
            PlayerState.STATE_PLAYING -> {
                isRadioButtonVisible.value = true
                // Example: PAUSED then PLAYING sends the play-again event, while NONE, STOPPED,
                // BUFFERING or ERROR then PLAYING sends a start event.
                if (radioButtonState.value == PlayerState.STATE_PAUSED) {
                    analytics.trackLiveAudioPlayAgain(
                        currentTrack?.matchTitle ?: "",
                        currentTrack?.matchId.orEmpty(),
                        currentTrack?.matchDate ?: "",
                        settingsRepository.currentLanguage
                    )
                } else {
                    analytics.trackLiveAudioStart(
                        currentTrack?.matchTitle ?: "",
                        currentTrack?.matchId.orEmpty(),
                        currentTrack?.matchDate ?: "",
                        settingsRepository.currentLanguage
                    )
                }
            }
            PlayerState.STATE_PAUSED -> {
                isRadioButtonVisible.value = true
                analytics.trackLiveAudioPause(
                    currentTrack?.matchTitle ?: "",
                    currentTrack?.matchId.orEmpty(),
                    currentTrack?.matchDate ?: "",
                    settingsRepository.currentLanguage
                )
            }
            PlayerState.STATE_ERROR -> {
                isRadioButtonVisible.value = true
            }
            PlayerState.STATE_STOPPED -> {
                isRadioButtonVisible.value = false
                // Sends a stop event only if playback had been active. For example, PLAYING then
                // STOPPED tracks a stop, but STOPPED then STOPPED, or NONE then STOPPED, tracks
                // nothing.
                if (radioButtonState.value != PlayerState.STATE_NONE && radioButtonState.value != PlayerState.STATE_STOPPED) {
                    analytics.trackLiveAudioStop(
                        currentTrack?.matchTitle ?: "",
                        currentTrack?.matchId.orEmpty(),
                        currentTrack?.matchDate ?: "",
                        settingsRepository.currentLanguage
                    )
                }
            }
            PlayerState.STATE_NONE -> {
                isRadioButtonVisible.value = false

                // Same guard as the stopped case, so leaving an active state for NONE counts as
                // one stop.
                if (radioButtonState.value != PlayerState.STATE_NONE && radioButtonState.value != PlayerState.STATE_STOPPED) {
                    analytics.trackLiveAudioStop(
                        currentTrack?.matchTitle ?: "",
                        currentTrack?.matchId.orEmpty(),
                        currentTrack?.matchDate ?: "",
                        settingsRepository.currentLanguage
                    )
                }
            }
            else -> {
                isRadioButtonVisible.value = false
            }
        }
        // Must stay after the when, because the branches above read this value as the previous
        // state.
        radioButtonState.value = it
    }

    init {
        // The flag is written before the event is posted, so onboarding is requested only on the
        // first creation. Later creations run the profile login check instead.
        if (!prefs.isOnboardingShown) {
            prefs.setOnBoardingShown(true)
            showOnboarding.value = true
        } else {
            showOnboarding.value = false
            profileRepository.checkUrbanAirshipIsLoggedIn()
        }
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        radioManager.playerState.observeForever(radioStateObserver)
        (application as ProfileRepositoryOwner).profileRepository = profileRepository
    }

    fun showRadioDialog() {
        // A null visibility, before any player state has arrived, counts as hidden, so no dialog
        // event is posted.
        if (isRadioButtonVisible.value == true) {
            showRadioDialog.value = Unit
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal the radio manager's LiveData would keep referencing this observer,
        // and through it this view model, after it is cleared.
        radioManager.playerState.removeObserver(radioStateObserver)
    }
}
