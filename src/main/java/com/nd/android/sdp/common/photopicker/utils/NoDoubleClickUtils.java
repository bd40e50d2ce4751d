/*
 * Detects repeated clicks with one static timestamp shared by every caller in the process.
 * isDoubleClick reports whether at most 1000 ms have passed since the previous call and always
 * records the current time; initLastClickTime clears the timestamp.
 */
package com.nd.android.sdp.common.photopicker.utils;

/**
 * 防止连续点击事件
 *
 */
public class NoDoubleClickUtils {
    /**
     * 间隔时间，单位毫秒
     */
    private static final int SPACE_TIME = 1000;

    /**
     * 上次点击时间戳
     */
    private static long lastClickTime;

    /**
     * 初始化最后一次点击事件
     */
    public static void initLastClickTime() {
        lastClickTime = 0L;
    }

    /**
     * 是否短时间内连续点击事件
     * @return 是否为连续点击
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isDoubleClick = false;
        } else {
            isDoubleClick = true;
        }
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
