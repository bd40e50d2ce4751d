/*
 * Source-only int constants 0 to 4 naming horizontal placements of popup content relative to an
 * anchor view: centred, beside it, or edge-aligned.
 */
package com.nd.sdp.android.common.ndcamera.dropdown;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface XGravity {
    /**
     * 内容以在锚点View的X轴的中心线为中心
     */
    int CENTER          = 0;
    /**
     * 内容在锚点View的左侧
     */
    int LEFT            = 1;
    /**
     * 内容在锚点View的右侧
     */
    int RIGHT           = 2;
    /**
     * 内容左边对齐锚点View的左边线
     */
    int ALIGN_LEFT      = 3;
    /**
     * 内容右边对齐锚点View的右边线
     */
    int ALIGN_RIGHT     = 4;
}
