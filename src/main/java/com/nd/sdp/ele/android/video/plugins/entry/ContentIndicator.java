package com.nd.sdp.ele.android.video.plugins.entry;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/**
 * The video's rendering layer ({@link ContentPlugin}): its surface and audio background, shown in
 * every mode.
 */
public class ContentIndicator extends AbsIndicator {

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        return R.layout.plt_vd_content;
    }
}
