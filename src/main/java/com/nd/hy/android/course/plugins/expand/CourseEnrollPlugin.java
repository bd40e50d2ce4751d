/*
 * Course enrollment plugin that adds no behaviour of its own and passes its context and entry to
 * AbsCourseEnrollPlugin.
 */
package com.nd.hy.android.course.plugins.expand;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * 课程报名整合插件
 */
public class CourseEnrollPlugin extends AbsCourseEnrollPlugin {


    public CourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

}
