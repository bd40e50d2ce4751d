package com.nd.module_im.plugin.context;

import android.widget.TextView;
import com.nd.module_im.common.widget.MaskShapImageView;

import android.support.annotation.Keep;

/**
 * What a plugin may use of a link message row (the row's message, progress and read tip, and its views).
 */
@Keep
public interface ILinkItemContext extends IChatItemContext {

    MaskShapImageView getLinkImageView();

    TextView getLinkTitleView();

    TextView getLinkContentView();

    TextView getLinkFromView();
}
