package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;

import com.nd.hy.android.course.utils.ExperienceUtil;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * Controls whether the reader may turn to a page, based on the skippable flag, the furthest page
 * reached and the trial length.
 */
public class CourseReaderSkippablePlugin extends ReaderPlugin {

    private PlatformResource resource;
    private PlatformCourseInfo courseInfo;
    private boolean isSkippable;
    private int skippablePost;
    private boolean isExperience;
    private Integer expLength;

    public CourseReaderSkippablePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        Bundle rp = getReaderPlayer().getArguments();
        if (rp != null) {
            DocumentResource document_resource = (DocumentResource) rp.getSerializable("repoExtraDataDocument");
            resource = (PlatformResource) rp.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) rp.getSerializable(PlatformCourseInfo.class.getSimpleName());
            if (document_resource != null) {
                isSkippable = document_resource.isSkippable();
                skippablePost = document_resource.getSkippablePost();
                initExperienceState();
            } else {
                // With no document data page changes are left unrestricted.
                isSkippable = true;
            }
        }
    }

    private void initExperienceState() {
        CourseCatalog.ExperienceConfig config = ExperienceUtil.getExperienceConfig(resource, courseInfo);
        isExperience = ExperienceUtil.isCanExperience(config);
        expLength = ExperienceUtil.getExpLength(config);
    }

    @Override
    public boolean onBeforePageChanged(int from, int to) {
        boolean canPass = true;
        // Past an experience limit the check is skipped and the move is allowed.
        if (!isExperience || expLength == null || expLength >= to) {
            if (!isSkippable) {
                // A move is allowed only when the stored page is positive and the target lies more
                // than one page beyond it; e.g. stored 3 lets 5 pass but not 4.
                if (skippablePost > 0 && skippablePost < to - 1) {
                    canPass = true;
                } else {
                    canPass = false;
                }
            } else {
                canPass = false;
            }
            // On a refused move the target is recorded as the new furthest page, so the same move
            // succeeds next time.
            if (!canPass && to > skippablePost) {
                skippablePost = to;//上次允许翻至的页数
            }
        }
        return canPass;
    }
}
