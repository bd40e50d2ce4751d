/*
 * Shows a trial-ended overlay and pauses playback once the position reaches the trial length
 * allowed by the course's experience settings. The check runs when the view binds, on each
 * position change, on a course-update bus event, and before each seek, where a true result blocks
 * the seek. The resource and course info are read from the player arguments on first use and kept
 * afterwards, while a course-update event replaces the course info.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseVideoExperiencePlugin extends VideoPlugin {

    private RelativeLayout experience;
    private TextView resourceName;
    /**
     * Loaded once from the arguments and never replaced afterwards.
     */
    private PlatformResource resource;
    /**
     * Replaced by a course-update event, otherwise taken from the arguments.
     */
    private PlatformCourseInfo mPlatformCourseInfo;

    public CourseVideoExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onBindView(View inflatedView) {
        super.onBindView(inflatedView);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        resourceName = (TextView) findViewById(R.id.ele_course_resource_name);
        refreshExperienceTip(null, getVideoPlayer().getVideoEngine().getVideoController().getTime());
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
        try {
            // A NullPointerException anywhere in the chain is swallowed, so a missing engine or
            // controller simply skips this refresh.
            refreshExperienceTip(null, getVideoPlayer().getVideoEngine().getVideoController().getTime());
        } catch (NullPointerException e) {
        }
    }

    @ReceiveEvents(name = "course_on_course_update")
    private void onCourseUpdate(PlatformCourseInfo courseInfo) {
        refreshExperienceTip(courseInfo, getVideoPlayer().getVideoEngine().getVideoController().getTime());
    }

    @Override
    public boolean onBeforeVideoSeek(long msec) {
        return refreshExperienceTip(null, msec);
    }

    /**
     * Hides the overlay first, then shows it again only when the limit is reached. The comparison
     * uses >=, so with a trial length of 30 a position of 30000 already triggers it. Before
     * onBindView the overlay field is null, and the method returns false without any check.
     */
    private boolean refreshExperienceTip(PlatformCourseInfo courseInfo, long timePosition) {
        if (experience != null) {
            experience.setVisibility(View.GONE);
            Bundle arguments = getVideoPlayer().getArguments();
            if (resource == null && arguments != null) {
                resource = (PlatformResource) arguments.getSerializable(PlatformResource.class.getSimpleName());
            }
            if (courseInfo != null) {
                mPlatformCourseInfo = courseInfo;
            }
            if (mPlatformCourseInfo == null && arguments != null) {
                mPlatformCourseInfo = (PlatformCourseInfo) arguments.getSerializable(PlatformCourseInfo.class.getSimpleName());
            }
            if (resource != null && mPlatformCourseInfo != null) {
                CourseCatalog.ExperienceConfig experienceConfig = ExperienceUtil.getExperienceConfig(resource, mPlatformCourseInfo);
                boolean canExperience = ExperienceUtil.isCanExperience(experienceConfig);
                Integer expLength = ExperienceUtil.getExpLength(experienceConfig);
                if (canExperience && expLength != null && timePosition >= expLength * 1000) {
                    resourceName.setText(StringUtil.getAppContextString(R.string.course_read_experience_title, resource.getTitle()));
                    experience.setVisibility(View.VISIBLE);
                    pause();
                    return true;
                }
            }
        }
        return false;
    }

}
