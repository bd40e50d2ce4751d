/*
 * A ReaderPlugin that adds nothing: its constructor only hands the context and entry to the base
 * class, which supplies all behavior.
 */
package com.nd.hy.android.reader.plugins.setting;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class SettingPlugin extends ReaderPlugin {

    public SettingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
