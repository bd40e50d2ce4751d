/*
 * Picks the title bar layout according to the screen mode and keeps the bar visible across mode
 * changes.
 */
package com.nd.sdp.android.activityframe.video.plugin.indicators;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TitleCtrlBarIndicator extends AbsIndicator {

    public TitleCtrlBarIndicator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the full-screen title bar layout when the plugin context reports full screen and the
     * normal one otherwise, so the layout follows the current mode.
     */
    @Override
    public int genLayoutId(Plugin plugin) {
        return plugin.getPluginContext().isFullScreen() ? R.layout.efv_af_vd_title_bar_full_screen : R.layout.efv_af_vd_title_bar;
    }

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }
}
