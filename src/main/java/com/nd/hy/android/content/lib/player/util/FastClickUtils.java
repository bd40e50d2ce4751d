/*
 * Debounces repeated taps with three independent static timers, so three separate controls can
 * each be throttled without affecting one another.
 */
package com.nd.hy.android.content.lib.player.util;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FastClickUtils {

    private static   long mLastClickTime; // 记录单击时间
    private  static long mLastClickTime2; // 记录单击时间
    private static long mLastClickTime3; // 记录单击时间

    public FastClickUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns true when called within 600 ms of the last accepted call. Rejected calls do not move
     * the timestamp, so with calls at 1000, 1400 and 1700 ms the second is rejected and the third
     * is accepted, being 700 ms after the first. The very first call passes because the stored
     * time starts at zero.
     */
    public static boolean isFastDoubleClick() {
        boolean rst = false;
        long mCurTime = System.currentTimeMillis();
        long mTimeStamp = mCurTime - mLastClickTime;
        if (0 < mCurTime && mTimeStamp < 600) {
            rst = true;
        } else {
            mLastClickTime = System.currentTimeMillis();
            rst = false;
        }
        return rst;
    }

    public static boolean isFastDoubleClick2() {
        boolean rst = false;
        long mCurTime = System.currentTimeMillis();
        long mTimeStamp = mCurTime - mLastClickTime2;
        if (0 < mCurTime && mTimeStamp < 600) {
            rst = true;
        } else {
            mLastClickTime2 = System.currentTimeMillis();
            rst = false;
        }
        return rst;
    }

    public static boolean isFastDoubleClick3() {
        boolean rst = false;
        long mCurTime = System.currentTimeMillis();
        long mTimeStamp = mCurTime - mLastClickTime3;
        if (0 < mCurTime && mTimeStamp < 600) {
            rst = true;
        } else {
            mLastClickTime3 = System.currentTimeMillis();
            rst = false;
        }
        return rst;
    }

}
