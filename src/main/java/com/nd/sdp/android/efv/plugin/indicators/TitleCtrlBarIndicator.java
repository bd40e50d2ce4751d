/*
 * A title-bar indicator that always reports itself visible after a mode change and chooses its
 * layout from the current screen mode.
 */
package com.nd.sdp.android.efv.plugin.indicators;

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

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        // This runs on each call, so the layout follows the full-screen flag at that moment: the
        // full-screen title bar when it is true, the regular one otherwise.
        return plugin.getPluginContext().isFullScreen() ?
                R.layout.efv_plt_vd_title_bar_full_screen : R.layout.efv_vd_title_bar;
    }
}
