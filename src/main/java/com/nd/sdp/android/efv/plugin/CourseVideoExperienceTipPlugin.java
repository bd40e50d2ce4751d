/*
 * Tells the user that the video is a limited trial by showing a tip when the view binds and each
 * time playback starts, then hiding it after a delay. The tip uses the VideoInfo's own trial text
 * when there is one, and otherwise a default string filled in with the trial length. It does
 * nothing when the video has no trial length or no VideoInfo.
 */
package com.nd.sdp.android.efv.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class CourseVideoExperienceTipPlugin extends VideoPlugin {

    private TextView mExperienceTip;

    public CourseVideoExperienceTipPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
        refreshExperienceTip();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        refreshExperienceTip();
    }

    private void refreshExperienceTip() {
        if (mExperienceTip == null) {
            return;
        }
        // Hidden first, so a video without a trial or without arguments leaves the tip hidden.
        mExperienceTip.setVisibility(View.GONE);

        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle == null) {
            return;
        }
        VideoInfo resource = (VideoInfo) bundle.getSerializable(VideoInfo.class.getSimpleName());
        if (resource == null) {
            return;
        }
        int expLength = resource.getExperiencePos();
        // Only a positive trial length, given in seconds, shows the tip.
        if (expLength > 0) {
            mExperienceTip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resource.getExperiencingTip())) {
                mExperienceTip.setText(resource.getExperiencingTip());
            } else {
                // The default text is built from the trial seconds as formatted by
                // TimeUtils.getExperienceTime.
                mExperienceTip.setText(AppContextUtil.getString(R.string.efv_experience_sign_tip,
                        TimeUtils.getExperienceTime(expLength)));
            }
            // hide the tip again after ten seconds
            mExperienceTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mExperienceTip.setVisibility(View.GONE);
                }
            }, 10 * 1000);
        }
    }
}
