package com.nd.sdp.ele.android.reader.image;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;

/** The image render's pager ({@link ImageRenderPlugin}), shown in every mode. */
public class ImageRenderIndicator extends AbsIndicator {

    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        return R.layout.hy_rd_image_render;
    }
}
