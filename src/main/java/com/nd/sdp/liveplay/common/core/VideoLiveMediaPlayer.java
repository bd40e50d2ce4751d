package com.nd.sdp.liveplay.common.core;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveNetworkListener;
import com.nd.sdp.liveplay.common.event.VideoLiveSeiDataListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player of the kit: plays the configuration's address in its display through a vendor player
 * (the subclass), and tells its listeners the states, errors, network changes and SEI data.
 */
public abstract class VideoLiveMediaPlayer<D extends VideoLiveDisplay, C extends VideoLivePlayConfiguration> {

    protected D videoLiveDisplay;
    protected C videoLivePlayConfiguration;
    private String displayPath;

    private final List<VideoLiveStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<VideoLiveErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<VideoLiveNetworkListener> networkListeners = new CopyOnWriteArrayList<>();
    private final List<VideoLiveSeiDataListener> seiDataListeners = new CopyOnWriteArrayList<>();

    public void initVideoLivePlayConfiguration(C configuration) {
        this.videoLivePlayConfiguration = configuration;
    }

    public C getVideoLivePlayConfiguration() {
        return videoLivePlayConfiguration;
    }

    public D getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    /** The address shown for the player (the one it is known by stays). */
    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    /**
     * Plays another address from now on (after a reset); false when it is empty or the one
     * played already.
     */
    public boolean changePlayPath(String playPath) {
        if (TextUtils.isEmpty(playPath) || videoLivePlayConfiguration == null
                || playPath.equals(videoLivePlayConfiguration.getPlayPath())) {
            return false;
        }
        videoLivePlayConfiguration.setPlayPath(playPath);
        return true;
    }

    /** The network changed (a {@link com.nd.sdp.liveplay.common.network.event.ConnectivityChanged}). */
    public void onNetWorkChange(Object status) {
        for (VideoLiveNetworkListener l : networkListeners) {
            l.onNetworkChange(1, status, null);
        }
    }

    public void addVideoLiveStateListener(VideoLiveStateListener l) {
        stateListeners.add(l);
    }

    public void removeVideoLiveStateListener(VideoLiveStateListener l) {
        stateListeners.remove(l);
    }

    public void addVideoLiveErrorListener(VideoLiveErrorListener l) {
        errorListeners.add(l);
    }

    public void removeVideoLiveErrorListener(VideoLiveErrorListener l) {
        errorListeners.remove(l);
    }

    public void addVideoLiveNetworkListener(VideoLiveNetworkListener l) {
        networkListeners.add(l);
    }

    public void removeVideoLiveNetworkListener(VideoLiveNetworkListener l) {
        networkListeners.remove(l);
    }

    public void addVideoLiveSeiDataListener(VideoLiveSeiDataListener l) {
        seiDataListeners.add(l);
    }

    public void removeVideoLiveSeiDataListener(VideoLiveSeiDataListener l) {
        seiDataListeners.remove(l);
    }

    public List<VideoLiveStateListener> getVideoLiveStateListeners() {
        return stateListeners;
    }

    public List<VideoLiveErrorListener> getVideoLiveErrorListeners() {
        return errorListeners;
    }

    public List<VideoLiveSeiDataListener> getVideoLiveSeiDataListeners() {
        return seiDataListeners;
    }

    public abstract void initVideoLiveDisplay(Context context) throws BaseVideoLiveError;

    public abstract void play() throws BaseVideoLiveError;

    public abstract void pause() throws BaseVideoLiveError;

    public abstract void resume() throws BaseVideoLiveError;

    public abstract void stop() throws BaseVideoLiveError;

    public abstract void reset() throws BaseVideoLiveError;

    public abstract boolean isPlaying();

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract void seekTo(float progress) throws BaseVideoLiveError;

    public abstract void seekTo(int position) throws BaseVideoLiveError;

    public abstract void setPlaySpeed(float playSpeed) throws BaseVideoLiveError;

    public abstract void startRecord(String path) throws BaseVideoLiveError;

    public abstract void stopRecord();

    public abstract void enableHardwareAccelerate(boolean enable);

    public abstract void destoryPlayer() throws BaseVideoLiveError;
}
