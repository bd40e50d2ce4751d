/*
 * Course enroll plugin for pad screens: it takes all behavior from AbsCourseEnrollPlugin and
 * differs only in answering true from isPad, with the constructor passing its context and entry
 * straight through.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import com.nd.hy.android.course.plugins.expand.AbsCourseEnrollPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PadCourseEnrollPlugin extends AbsCourseEnrollPlugin {

    @Override
    protected boolean isPad(){
        return true;
    }

    public PadCourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
