/*
 * Source-only int constants 0 to 4 naming vertical placements of popup content relative to an
 * anchor view: centred, above, below, or edge-aligned.
 */
package com.nd.sdp.android.common.ndcamera.dropdown;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YGravity {
    /**
     * 内容以在锚点View的Y轴的中心线为中心
     */
    int CENTER = 0;
    /**
     * 内容在锚点View的上方
     */
    int ABOVE = 1;
    /**
     * 内容在锚点View的下方
     */
    int BELOW = 2;
    /**
     * 内容上边对齐锚点View的上边线
     */
    int ALIGN_TOP = 3;
    /**
     * 内容下边对齐锚点View的下边线
     */
    int ALIGN_BOTTOM = 4;
}
