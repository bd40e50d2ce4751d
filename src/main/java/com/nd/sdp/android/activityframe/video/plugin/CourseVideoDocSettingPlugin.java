/*
 * Subclasses the video-document setting plugin without changing its behaviour.
 */
package com.nd.sdp.android.activityframe.video.plugin;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.plugins.video.VideoDocSettingPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseVideoDocSettingPlugin extends VideoDocSettingPlugin {

    public CourseVideoDocSettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The override only forwards to the parent and adds no handling of its own.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}
