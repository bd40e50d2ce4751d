package com.nd.sdp.ele.android.reader.utils;

/** Whether the reader runs on an ink (e-paper) display: as the app's widgets tell it. */
public final class InkDisplayUtil {

    private InkDisplayUtil() {
    }

    public static boolean isInk() {
        return com.nd.hy.ele.common.widget.util.InkDisplayUtil.isInk();
    }
}
