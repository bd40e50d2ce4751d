package com.nd.hy.ele.common.widget.util;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FastClickUtils {
    private static long mLastClickTime = 0;
    /**
     * 是否为快速双击
     *
     * @return true 表示与上次点击间隔过短
     */
    public static boolean isFastClick() {
        long mCurTime = System.currentTimeMillis();
        long mTimeStamp = mCurTime - mLastClickTime;
        // A call within 600 ms of the last accepted click returns true without resetting the
        // clock. The timer is static, so it is shared by all callers.
        if (0 < mCurTime && mTimeStamp < 600) {
            return true;
        } else {
            mLastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    public FastClickUtils(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
