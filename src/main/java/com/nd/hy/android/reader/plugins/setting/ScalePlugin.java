/*
 * A ReaderPlugin with no behavior of its own: the constructor only forwards the context and entry,
 * so everything comes from the base class.
 */
package com.nd.hy.android.reader.plugins.setting;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ScalePlugin extends ReaderPlugin {

    public ScalePlugin(PluginContext context, PluginEntry entry) {

        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
