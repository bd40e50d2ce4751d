/*
 * A video control bar indicator that always reports itself visible after a mode change and chooses
 * its layout from the current screen mode.
 */
package com.nd.sdp.android.efv.plugin.indicators;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoCtrlBarIndicator extends AbsIndicator {

    public VideoCtrlBarIndicator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        // This runs on each call, so the large control bar is used while full screen is on and the
        // regular bar otherwise.
        return plugin.getPluginContext().isFullScreen() ?
                R.layout.efv_video_ctrl_bar_large : R.layout.efv_video_ctrl_bar;
    }
}
