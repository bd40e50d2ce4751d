package com.nd.module_im.plugin.context;

import android.support.annotation.Keep;
import android.widget.RelativeLayout;

import com.nd.module_im.common.widget.MaskShapImageView;

/**
 * What a plugin may use of a picture message row (the row's message, progress and read tip, and
 * the picture's frame and view).
 */
@Keep
public interface IPictureItemContext extends IChatItemContext {

    RelativeLayout getPictureContentView();

    MaskShapImageView getPictureImageView();
}
