package com.nd.sdp.ele.android.video.plugins;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.List;

/**
 * Where a video starts: the position it was left at, kept on this device by video id (in the
 * preferences named after this class), for the videos whose start is left to the player
 * ({@link Video.LastPositionType#Auto}); a video played to its end starts again from the start.
 */
public class VideoPlayStrategyPlugin extends VideoPlugin {

    private final SharedPreferences mPreferences;

    public VideoPlayStrategyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        mPreferences = getContext().getSharedPreferences(VideoPlayStrategyPlugin.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onContentLoadingComplete(List<Video> videoList) {
        super.onContentLoadingComplete(videoList);
        if (videoList == null) {
            return;
        }
        for (Video video : videoList) {
            if (video.getLastPositionType() == Video.LastPositionType.Auto && !TextUtils.isEmpty(video.getVideoId())) {
                video.setLastPosition(mPreferences.getLong(video.getVideoId(), 0));
            }
        }
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        if (getVideoState() == VideoState.Playing) {
            save(getTime());
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        save(getTime());
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        save(0);
    }

    private void save(long position) {
        Video video = getVideo();
        if (video != null && !TextUtils.isEmpty(video.getVideoId())) {
            mPreferences.edit().putLong(video.getVideoId(), position).apply();
        }
    }
}
