/*
 * Shows a 300dp radio control dialog with play/pause, stop, a volume slider and the current
 * track's description. Every control forwards to the injected RadioManager. The dialog follows the
 * manager's LiveData for player state, volume and track, using the fragment as lifecycle owner. It
 * closes itself once the player reaches STATE_NONE or STATE_STOPPED, including when playback is
 * stopped elsewhere. Volume syncs both ways: slider drags call setVolume, and external volume
 * changes move the slider without feeding back.
 */
package com.cylario.home.radio

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.cylario.core.radio.PlayerState
import com.cylario.core.radio.RadioManager
import com.cylario.home.R
import com.galvimex.kotlin.extensions.dpToPx
import org.koin.android.ext.android.inject

class RadioDialogFragment : DialogFragment() {
    private val radioManager: RadioManager by inject()

    private lateinit var playPauseButton: ImageView
    private lateinit var icon: ImageView
    private lateinit var fabAnimation: AnimationDrawable
    private lateinit var description: TextView
    private lateinit var volume: SeekBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(requireContext()).inflate(R.layout.radio_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        // The width is converted from 300dp to pixels and assigned back to the view so the new
        // size takes effect.
        layoutParams.width = 300.dpToPx(view.context).toInt()
        view.layoutParams = layoutParams

        // This one AnimationDrawable is shown in the icon and started or stopped by the
        // player-state observer. The cast requires ic_radio_fab to be an animation drawable.
        fabAnimation = ContextCompat.getDrawable(requireContext(), R.drawable.ic_radio_fab) as AnimationDrawable

        playPauseButton = view.findViewById(R.id.playPauseButton)
        icon = view.findViewById(R.id.imageView10)
        icon.setImageDrawable(fabAnimation)
        playPauseButton.setOnClickListener {
            // The button icon is not changed here. It updates when the resulting player state
            // arrives in the observer below.
            radioManager.togglePlay()
        }

        view.findViewById<View>(R.id.stopButton).setOnClickListener {
            radioManager.stop()
            dismiss()
        }

        description = view.findViewById(R.id.description)
        volume = view.findViewById(R.id.volume)

        radioManager.playerState.observe(this) {
            val iconRes = when (it) {
                // Buffering also shows the pause icon, but the icon animation runs only in
                // STATE_PLAYING.
                PlayerState.STATE_PLAYING, PlayerState.STATE_BUFFERING -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
            if (it == PlayerState.STATE_PLAYING) {
                fabAnimation.start()
            } else {
                fabAnimation.stop()
            }
            playPauseButton.setImageResource(iconRes)
            // This covers stops triggered outside the dialog, such as the music service stopping
            // the radio after a match ends.
            if (it == PlayerState.STATE_NONE || it == PlayerState.STATE_STOPPED) {
                dismiss()
            }
        }

        // Detach the listener while syncing so the update is not pushed back to the radio manager
        radioManager.volumeLiveData.observe(this) {
            volume.setOnSeekBarChangeListener(null)
            volume.progress = it
            volume.setOnSeekBarChangeListener(seekBarObserver)
        }

        radioManager.currentTrack.observe(this) {
            // Line breaks become spaces so the description reads as one line. A null track or
            // description clears the text.
            description.text = it?.description?.replace("\n", " ")
        }

        // The max is set before the progress so the starting volume is not clamped to the
        // SeekBar's default max of 100. The listener is attached last so these initial values are
        // not sent back to setVolume.
        volume.max = radioManager.getMaxVolume()
        volume.progress = radioManager.getVolume()
        volume.setOnSeekBarChangeListener(seekBarObserver)
    }

    private val seekBarObserver = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // fromUser is ignored, so any progress change reaching this listener sets the volume.
            // The volume observer avoids feedback by detaching the listener first.
            radioManager.setVolume(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }
}
