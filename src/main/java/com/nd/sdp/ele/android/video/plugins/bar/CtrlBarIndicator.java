package com.nd.sdp.ele.android.video.plugins.bar;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/** The control bar ({@link CtrlBarPlugin}), at the bottom of the video, shown in every mode. */
public class CtrlBarIndicator extends AbsIndicator {

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        return R.layout.plt_vd_ctrl_bar;
    }
}
