/*
 * Keeps the base video-document settings click behaviour and then records a course "settings"
 * analytics event.
 */
package com.nd.hy.android.course.plugins.video;

import android.view.View;

import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.plugins.video.VideoDocSettingPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 设置
 */
public class CourseVideoDocSettingPlugin extends VideoDocSettingPlugin {

    public CourseVideoDocSettingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; the analytics call is added after it.
        super.onClick(v);
        CourseAnalyticsUtil.ele2CourseSet();
    }
}
