/*
 * Sends an analytics event when the title bar is clicked, tagged with the current course
 * resource's uuid and title. onAppStart reads that resource from the player's argument bundle. A
 * click that comes before onAppStart, or with no resource in the bundle, sends no event.
 */
package com.nd.hy.android.course.plugins.video;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.plugins.bar.TitleBarPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseTitleBarPlugin extends TitleBarPlugin {

    private PlatformResource resource;

    public CourseTitleBarPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        // Keeps a reference to ImAppFix without ever running it
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // The bundle key is the PlatformResource simple class name. If no entry has that key,
            // resource stays null.
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        // The base title bar handles the click first, and the event is logged after it.
        super.onClick(v);
        if (resource != null) {
            CourseAnalyticsUtil.ele2CourseVideoBack(resource.getUuid(), resource.getTitle());
        }
    }
}
