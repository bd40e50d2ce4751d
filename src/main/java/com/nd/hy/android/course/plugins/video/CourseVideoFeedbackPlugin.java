/*
 * Adds a feedback entry to the video player that pauses playback and opens the feedback component
 * for the current course resource. onAppStart takes the PlatformResource from the player's
 * argument Bundle. onCreated then either wires and shows the button or hides the whole plugin when
 * no feedback component is installed. The click handler reads the stored resource, so it depends
 * on onAppStart having found one in the Bundle.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>视频播放界面 -- 意见反馈</p>
 */

public class CourseVideoFeedbackPlugin extends VideoPlugin {

    /**
     * Assigned only when the feedback component exists; otherwise it stays null and no listener is
     * attached.
     */
    private TextView mTvFeedback;
    private PlatformResource resource;

    public CourseVideoFeedbackPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        VideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            Bundle bundle = videoPlayer.getArguments();
            if (bundle != null) {
                // The Bundle key is the class's simple name; if the Bundle has no entry under it,
                // resource stays null.
                resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // When this check fails, neither the view lookup nor the listener setup runs, so the
        // button never becomes clickable.
        if (ComponentUtil.isFeedbackComponentExist()) {
            initView();
            initListener();
            show();
        } else {
            hide();
        }
    }

    private void initView() {
        mTvFeedback = (TextView) findViewById(R.id.tv_feedback);
    }

    private void initListener() {
        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // 跳转到意见反馈界面
                VideoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    // Pausing first means the video does not keep playing behind the feedback
                    // screen.
                    videoPlayer.pause();
                }
                // The two fixed strings tell the feedback component the business type and the
                // resource kind; id and title come from the resource read in onAppStart.
                CmpLaunchUtil.toFeedback(getContext(), "business_course_resource", "video",
                        resource.getResourceId(), resource.getTitle());
            }
        });
    }
}
