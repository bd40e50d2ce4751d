/*
 * Shows a trial-finished overlay and pauses playback once a position reaches the resource's trial
 * limit. The check runs when the view is bound, on every position change and before each seek, and
 * its result is returned to the player's seek hook. The VideoPlayerVo is read lazily from the
 * player's argument bundle and then cached in a field.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.sdk.model.VideoPlayerVo;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 试看结束后展示提示并暂停播放
 */

public class CourseVideoExperiencePlugin extends VideoPlugin {

    private RelativeLayout experience;
    private TextView tip;
    /**
     * Cached after the first successful read. While the bundle or entry is missing it stays null
     * and is read again on the next check.
     */
    private VideoPlayerVo resource;

    public CourseVideoExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View pluginRootView) {
        super.onBindView(pluginRootView);
        experience = findViewById(R.id.ele_course_experience);
        tip = findViewById(R.id.tv_tip);
        refreshExperienceTip(getVideoPlayer().getVideoEngine().getVideoController().getTime());
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        refreshExperienceTip(getVideoPlayer().getVideoEngine().getVideoController().getTime());
    }

    /**
     * seek前判断是否结束
     *
     * @param targetMs seek位置
     */
    @Override
    public boolean onBeforeVideoSeek(long targetMs) {
        return refreshExperienceTip(targetMs);
    }

    private boolean refreshExperienceTip(long timeMs) {
        // Before the views are bound this does nothing and returns false.
        if (experience != null) {
            // Hidden first on every call, so a seek back to a point before the limit removes the
            // overlay.
            experience.setVisibility(View.GONE);
            if (resource == null) {
                Bundle bundle = getVideoPlayer().getArguments();
                if (bundle != null) {
                    resource = (VideoPlayerVo) bundle.getSerializable(VideoPlayerVo.class.getSimpleName());
                }
            }
            // The trial position is in seconds. For example, 60 gives 60000 ms: a target of 59999
            // passes, while 60000 shows the overlay, pauses playback and returns true. A value of
            // 0 or less means no limit.
            if ((resource != null) && (resource.getExperiencePos() > 0) && (timeMs >= resource.getExperiencePos() * 1000)) {
                //已经试看结束，不可以继续播或者拖动滚动条
                experience.setVisibility(View.VISIBLE);
                tip.setText(R.string.efv_experience_finish_sign_tip);
                pause();
                return true;
            }
        }

        return false;
    }
}
