/*
 * String labels for a video's kind; UNKNOWN holds the same text as ContentTypeConst.UNKNOWN_TEXT.
 */
package com.nd.android.coresdk.message.constDefine;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 视频类型
 */
public class VideoTypeConst {
    public static final String UNKNOWN = "unknown";

    public static final String NORMAL = "normal";

    public static final String SHORT = "short";

    public VideoTypeConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
