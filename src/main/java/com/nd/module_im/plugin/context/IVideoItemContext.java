package com.nd.module_im.plugin.context;

import android.support.annotation.Keep;
import android.widget.RelativeLayout;

import com.nd.module_im.common.widget.MaskShapImageView;

/**
 * What a plugin may use of a video message row (the row's message, progress and read tip, and
 * the video's frame and thumbnail view).
 */
@Keep
public interface IVideoItemContext extends IChatItemContext {

    RelativeLayout getVideoContentView();

    MaskShapImageView getVideoImageView();
}
