/*
 * Limits page jumps in the document reader. When a document finishes loading, the plugin reads the
 * document resource and course info from the reader arguments. The resource supplies isSkippable
 * and skippablePost, the furthest page reached, and ExperienceUtil supplies the trial limit.
 * onBeforePageChanged returns true for pages past the trial length or too far past skippablePost.
 * Otherwise it returns false and records the new page.
 */
package com.nd.hy.android.lesson.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

/**
 * 用于文档跳页的插件。
 */
public class CourseReaderSkippablePlugin extends ReaderPlugin {

    private DocumentResource documentResource;

    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;

    private boolean isSkippable;
    private int skippablePost;

    private boolean isExperience;
    private Integer expLength;

    public CourseReaderSkippablePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            documentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());

            // Without a bundle, the fields keep their defaults: not skippable, skippablePost 0 and
            // no trial, so no page is caught below.
            if (documentResource != null) {
                this.isSkippable = documentResource.isSkippable();
                this.skippablePost = documentResource.getSkippablePost();
                initExperienceState();
            } else {
                // No document resource means free skipping, and isExperience stays false, so no
                // trial limit applies either.
                this.isSkippable = true;
            }
        }
    }

    private void initExperienceState() {
        // 是否试学
        HashMap experienceConfig = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        // Only read when a document resource exists; expLength may be null, which turns the trial
        // check off.
        this.isExperience = ExperienceUtil.isCanExperience(experienceConfig);
        this.expLength = ExperienceUtil.getExpLength(experienceConfig);
    }

    @Override
    public boolean onBeforePageChanged(int before, int after) {
        // Pages up to skippablePost + 1 pass. For example, with skippablePost 3 and no skipping,
        // after 4 passes (3 < 3 is false), while after 5 is caught (3 < 4). With expLength 10,
        // after 11 is caught. A skippablePost of 0 or less disables the skip limit.
        if ((isExperience && expLength != null && expLength < after)
                || (!isSkippable && skippablePost > 0 && skippablePost < after - 1)) {
            return true;
        } else {
            // skippablePost only grows, so each allowed page extends the reach of the next jump by
            // one.
            if (after > skippablePost) {
                skippablePost = after;
            }
            return false;
        }
    }
}
