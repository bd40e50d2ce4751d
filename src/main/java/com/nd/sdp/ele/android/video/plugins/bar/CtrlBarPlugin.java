package com.nd.sdp.ele.android.video.plugins.bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

import java.util.Locale;

/**
 * The player's control bar: a play/pause button (replay once the video finished) and the time
 * played of the length, kept up to date as the video plays.
 */
public class CtrlBarPlugin extends VideoPlugin implements View.OnClickListener {

    private ImageView mIvPlay;
    private TextView mTvTime;

    public CtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mIvPlay = findViewById(R.id.iv_play);
        mTvTime = findViewById(R.id.tv_time);
        if (mIvPlay != null) {
            mIvPlay.setOnClickListener(this);
        }
        refresh();
    }

    /** The play button: pauses a playing video, replays a finished one, plays any other. */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_play) {
            return;
        }
        VideoState state = getVideoState();
        if (state == VideoState.Playing) {
            pause();
        } else if (state == VideoState.Finish) {
            replay(0);
        } else {
            play();
        }
        refresh();
    }

    /** Plays the video again, from the position (milliseconds). */
    public void replay(long position) {
        VideoPlayer player = getVideoPlayer();
        Video video = getVideo();
        if (player != null && video != null) {
            player.playVideo(video, position);
        }
    }

    @Override
    public void onVideoPlayStart() {
        refresh();
    }

    @Override
    public void onVideoPause() {
        refresh();
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        refresh();
    }

    @Override
    public void onVideoPositionChanged() {
        refresh();
    }

    private void refresh() {
        if (mIvPlay != null) {
            boolean playing = getVideoState() == VideoState.Playing;
            mIvPlay.setImageResource(playing ? R.drawable.plt_vd_ic_pause : R.drawable.plt_vd_ic_play);
            mIvPlay.setContentDescription(getString(playing ? R.string.plt_vd_pause : R.string.plt_vd_play));
        }
        if (mTvTime != null) {
            mTvTime.setText(format(getTime()) + "/" + format(getLength()));
        }
    }

    private static String format(long ms) {
        long s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
