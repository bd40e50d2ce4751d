/*
 * Shows a fixed experience tip label whenever ExperienceUtil reports that trial viewing applies to
 * this resource and course. The check runs when the view binds, each time playback starts, and on
 * a course-update bus event.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseVideoExperienceTipPlugin extends VideoPlugin {

    private TextView mExperienceTip;
    /**
     * A value from a course-update event always replaces it. The arguments are consulted only
     * while it is still null.
     */
    private PlatformCourseInfo mPlatformCourseInfo;

    public CourseVideoExperienceTipPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View inflatedView) {
        super.onBindView(inflatedView);
        mExperienceTip = (TextView) findViewById(R.id.ele_course_experience_tip);
        refreshExperienceTip(null);
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        refreshExperienceTip(null);
    }

    @ReceiveEvents(name = "course_on_course_update")
    private void onCourseUpdate(PlatformCourseInfo courseInfo) {
        refreshExperienceTip(courseInfo);
    }

    /**
     * The label is hidden first and shown again only when all inputs exist and the trial check
     * passes. The resource is re-read from the arguments on every call, while the course info is
     * cached in the field.
     */
    private void refreshExperienceTip(PlatformCourseInfo courseInfo) {
        if (mExperienceTip != null) {
            mExperienceTip.setVisibility(View.GONE);
            if (getVideoPlayer() != null) {
                Bundle arguments = getVideoPlayer().getArguments();
                if (arguments != null) {
                    PlatformResource resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
                    if (courseInfo != null) {
                        mPlatformCourseInfo = courseInfo;
                    } else if (mPlatformCourseInfo == null) {
                        mPlatformCourseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
                    }
                    if (resource != null && mPlatformCourseInfo != null) {
                        if (ExperienceUtil.isCanExperience(resource, mPlatformCourseInfo)) {
                            mExperienceTip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

}
