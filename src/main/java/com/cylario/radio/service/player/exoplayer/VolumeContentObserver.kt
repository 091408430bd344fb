package com.cylario.radio.service.player.exoplayer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import androidx.lifecycle.MutableLiveData

/**
 * Registered on the system settings, which change with the stream volumes: posts the music
 * stream's volume on every change.
 */
class VolumeContentObserver(context: Context, handler: Handler) : ContentObserver(handler) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val volume = MutableLiveData<Int>()

    override fun onChange(selfChange: Boolean) {
        volume.postValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
