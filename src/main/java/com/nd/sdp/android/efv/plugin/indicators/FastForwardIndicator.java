/*
 * A plugin-frame indicator whose visibility after a mode change follows the plugin context's
 * full-screen state: shown in full screen, hidden otherwise. It also returns true from
 * isVisibleAlwaysIfNeed.
 */
package com.nd.sdp.android.efv.plugin.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FastForwardIndicator extends AbsIndicator {
    public FastForwardIndicator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return plugin.getPluginContext().isFullScreen();
    }

    @Override
    public boolean isVisibleAlwaysIfNeed() {
        return true;
    }
}
