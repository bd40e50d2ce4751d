package com.nd.sdp.liveplay.common;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayerManager;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import org.json.JSONObject;

/**
 * The player kit: plays addresses (each by its player name) in containers through its players
 * manager.
 */
public abstract class VideoLivePlayKit<M extends VideoLiveMediaPlayerManager, C extends VideoLivePlayConfiguration> {

    protected M mVideoLiveMediaPlayerManager;

    /** The player of the name; null when none was made. */
    public VideoLiveMediaPlayer getVideoLiveMediaPlayer(String path) {
        return mVideoLiveMediaPlayerManager == null ? null : mVideoLiveMediaPlayerManager.getPlayer(path);
    }

    public abstract void preInitKit(Context context);

    public abstract void initKit(Context context);

    public abstract JSONObject getSdkVersion();

    public abstract void preview(Context context, String path, C configuration, ViewGroup container);

    public abstract void preview(Context context, String path, C configuration, ViewGroup container,
                                 MediaPlayerProviderType type);

    public abstract void play(String path) throws BaseVideoLiveError;

    public abstract void pause(String path) throws BaseVideoLiveError;

    public abstract void seekTo(String path, float seek);

    public abstract void seekTo(String path, int seek);

    public abstract void setPlaySpeed(String path, float playSpeed) throws BaseVideoLiveError;

    public abstract void resume(String path) throws BaseVideoLiveError;

    public abstract void stop(String path) throws BaseVideoLiveError;

    public abstract void destory(String path) throws BaseVideoLiveError;

    public abstract void reset(String path) throws BaseVideoLiveError;

    public abstract int getDuration(String path);

    public abstract int getCurrentPosition(String path);

    public abstract void changeDisplayPath(String path, String changePath);
}
