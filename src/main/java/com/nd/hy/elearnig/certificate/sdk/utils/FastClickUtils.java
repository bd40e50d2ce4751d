package com.nd.hy.elearnig.certificate.sdk.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 判断是否快速点击
 */
public class FastClickUtils {

    /**
     * Shared by every caller, so a tap anywhere counts against taps everywhere.
     */
    private static long mLastClickTime;

    public FastClickUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否快速双击
     *
     * @return true表示是快速双击
     */
    public static boolean isFastDoubleClick() {//两次点击按钮之间的点击间隔不能少于600毫秒
        boolean fast = false;
        long mCurTime = System.currentTimeMillis();
        long mTimeStamp = (mCurTime - mLastClickTime);
        // The timestamp is only reset on a slow click, so rapid repeated taps stay blocked until
        // 600 ms after the last accepted one.
        if (0 < mCurTime && mTimeStamp < 600) {
            fast = true;
        } else {
            mLastClickTime = System.currentTimeMillis();
            fast = false;
        }
        return fast;
    }

}
