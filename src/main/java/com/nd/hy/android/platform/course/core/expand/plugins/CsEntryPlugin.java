/*
 * Entry plugin for the course study platform that adds no behaviour of its own and inherits every
 * default from the base course study plugin.
 */
package com.nd.hy.android.platform.course.core.expand.plugins;

import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

/**
 * Course Study Entry Plugin.
 * <p>课件展示平台入口插件。
 *
 */
public class CsEntryPlugin extends AbsCsPlugin {

    public CsEntryPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

}
