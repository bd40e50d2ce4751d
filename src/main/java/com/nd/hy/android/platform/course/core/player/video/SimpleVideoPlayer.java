package com.nd.hy.android.platform.course.core.player.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.ele.android.video.VideoConfiguration;
import com.nd.sdp.ele.android.video.VideoDelegate;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.engine.model.EngineType;

/**
 * Wraps a VideoPlayer for the course player, as SimpleReaderPlayer wraps the reader: the player
 * sits in the course player's view, its host is the course player's container, and the resource's
 * videos are opened once the player has started.
 */
public class SimpleVideoPlayer extends AbsPlayer implements PluginApplication.OnApplicationListener<VideoPlayer> {

    protected VideoPlayer mVideoPlayer;
    protected VideoContentProvider mContentProvider;
    protected VideoConfiguration mConfiguration;

    public SimpleVideoPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer, String pluginPath) {
        super(delegate, coursePlayer);
        mConfiguration = new VideoConfiguration.Builder().setPluginPath(pluginPath).build();
    }

    @Override
    public void start() {
        stop();
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }
        mVideoPlayer = new VideoPlayer.Builder()
                .setContainerId(mCoursePlayer.getId())
                .setAppDelegate(new VideoDelegate<ICoursePlayerContainer>(mDelegate) {
                    @Override
                    public Context getContext() {
                        return SimpleVideoPlayer.this.mDelegate.getActivity();
                    }

                    @Override
                    public FragmentManager getFragmentManager() {
                        return SimpleVideoPlayer.this.mDelegate.getSupportFragmentManager();
                    }

                    @Override
                    public boolean isFullScreen() {
                        return SimpleVideoPlayer.this.mDelegate.isFullScreen();
                    }

                    @Override
                    public void setFullScreen(boolean fullScreen) {
                        SimpleVideoPlayer.this.mDelegate.setFullScreen(fullScreen);
                    }

                    @Override
                    public void finish(VideoPlayer videoPlayer) {
                        // In full screen the player only leaves it; otherwise it and its host close.
                        if (isFullScreen()) {
                            SimpleVideoPlayer.this.mDelegate.setFullScreen(false);
                        } else {
                            super.finish(videoPlayer);
                            if (SimpleVideoPlayer.this.mDelegate != null) {
                                SimpleVideoPlayer.this.mDelegate.finish();
                            }
                        }
                    }
                })
                .setConfiguration(mConfiguration)
                .build();
        mVideoPlayer.setOnVideoPlayerListener(this);
        mVideoPlayer.start(EngineType.ORIGINAL);
    }

    @Override
    public void stop() {
        if (mVideoPlayer != null && !mVideoPlayer.isReleased()) {
            mVideoPlayer.pause();
            mVideoPlayer.stop();
        }
        mVideoPlayer = null;
    }

    @Override
    public void open(ResourceProvider resourceProvider) {
        mContentProvider = new VideoContentProvider(resourceProvider, mOffline);
        if (mVideoPlayer != null && mVideoPlayer.isRunning()) {
            mVideoPlayer.open(mContentProvider);
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setArguments(arguments);
        }
    }

    @Override
    public void onApplicationStart(VideoPlayer application) {
        if (mContentProvider != null && mVideoPlayer != null) {
            mVideoPlayer.open(mContentProvider);
        }
    }

    @Override
    public void onApplicationStop(VideoPlayer application) {
        mVideoPlayer = null;
    }
}
