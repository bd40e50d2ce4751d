/*
 * Supplies the video control bar layout, the large one in full screen and the normal one
 * otherwise, and keeps the bar visible whatever the mode.
 */
package com.nd.sdp.android.activityframe.video.plugin.indicators;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.imapp.fix.ImAppFix;

public class VideoCtrlBarIndicator extends AbsIndicator {

    public VideoCtrlBarIndicator() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The mode is read from the plugin context at call time, so layouts generated before and after
     * switching to full screen differ.
     */
    @Override
    public int genLayoutId(Plugin plugin) {
        return plugin.getPluginContext().isFullScreen() ? R.layout.efv_af_vd_ctrl_bar_large : R.layout.efv_af_vd_ctrl_bar;
    }


    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
