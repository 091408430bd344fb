package com.cylario.core.radio;

import androidx.lifecycle.LiveData;

/**
 * Plays the live radio through the music service. A Java interface: callers read the getters
 * both as calls and as properties (currentTrack, playerState, isStopped).
 */
public interface RadioManager {

    LiveData<TrackEntity> getCurrentTrack();

    LiveData<PlayerState> getPlayerState();

    LiveData<Integer> getVolumeLiveData();

    LiveData<Boolean> isConnected();

    boolean isStopped();

    String getRootMediaId();

    void requirePlay(TrackEntity track);

    void pause();

    void stop();

    void resume();

    void togglePlay();

    void close();

    void setVolume(int volume);

    int getMaxVolume();

    int getVolume();
}
