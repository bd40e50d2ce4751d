/*
 * Indicator for the fast-forward control that makes it visible only while the plugin context is in
 * full screen.
 */
package com.nd.sdp.android.activityframe.video.plugin.indicators;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  快进的 Indicator
 */
public class FastForwardIndicator extends AbsIndicator {

    public FastForwardIndicator() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads the full-screen state from the plugin context each time the mode changes, so leaving
     * full screen hides the control.
     */
    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return plugin.getPluginContext().isFullScreen();
    }

    @Override
    public boolean isVisibleAlwaysIfNeed() {
        return true;
    }

}
