/*
 * Shows a tip stating how long the trial allows, then hides it after ten seconds. The tip text is
 * rebuilt on each refresh from the VideoPlayerVo in the player's argument bundle. mHideTip holds
 * the one pending hide task so that a later refresh can cancel it.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.activityframe.sdk.model.VideoPlayerVo;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 展示可试看时长的提示语
 */

public class CourseVideoExperienceTipPlugin extends VideoPlugin {

    /**
     * If this view is not found, every refresh does nothing.
     */
    private TextView mExperienceTip;

    private Runnable mHideTip;

    public CourseVideoExperienceTipPlugin(PluginContext pluginContext,
                                          PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View pluginRootView) {
        super.onBindView(pluginRootView);
        mExperienceTip = findViewById(R.id.ele_course_experience_tip);
        refreshExperienceTip();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        refreshExperienceTip();
    }

    private void refreshExperienceTip() {
        if (mExperienceTip != null) {
            // Hidden first, so a missing bundle, a missing resource or a trial value of 0 or less
            // leaves the tip hidden.
            mExperienceTip.setVisibility(View.GONE);
            // Cancels the earlier hide task so it cannot hide the tip that is about to be shown.
            mExperienceTip.removeCallbacks(mHideTip);
            Bundle bundle = getVideoPlayer().getArguments();
            if (bundle != null) {
                VideoPlayerVo resource = (VideoPlayerVo) bundle.getSerializable(VideoPlayerVo.class.getSimpleName());
                if (resource != null) {
                    // Trial length in seconds, cast to int so any fraction is dropped. It is then
                    // formatted by TimeUtils.getExperienceTime for the tip text.
                    int experSec = (int) resource.getExperiencePos();//秒
                    if (experSec > 0) {
                        mExperienceTip.setVisibility(View.VISIBLE);
                        // The tip is refreshed on bind and again on each play start, and each call
                        // replaces the pending ten second hide with its own.
                        mExperienceTip.setText(AppContextUtil.getString(R.string.efv_experience_sign_tip, TimeUtils.getExperienceTime(experSec)));
                        //提示语持续十秒钟
                        mHideTip = new Runnable() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void run() {
                                // Posted through the view, so it runs on the UI thread.
                                mExperienceTip.setVisibility(View.GONE);
                            }
                        };
                        // 10 * 1000 gives a delay of 10000 ms.
                        mExperienceTip.postDelayed(mHideTip, 10 * 1000);
                    }
                }
            }
        }
    }
}
