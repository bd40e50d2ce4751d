/*
 * Tracks errors for one request key and opens a time window during which that key counts as
 * degraded. upgradeErrorCount counts errors only outside the window and starts the window when the
 * count reaches the allowed number; reset clears the count and the start time after a success.
 */
package com.nd.uc.account.internal.net.degrade;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 接口降级处理器
 * {@link DegradeWrapper}
 */
public class DegradeHandler {
    private int mErrorCount;
    private int mAllowErrorCount;
    private long mStartDegradeTime;
    private long mIntervalTime;

    /**
     * The interval is given in seconds and stored in milliseconds; for example, 30 becomes 30000.
     */
    DegradeHandler(int errCount, long time) {
        this.mAllowErrorCount = errCount;
        this.mIntervalTime = time * 1000;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isDegrade() {
        return isDegradeTime();
    }

    void reset() {
        synchronized (this) {
            mErrorCount = 0;
            mStartDegradeTime = 0;
        }
    }

    void upgradeErrorCount() {
        synchronized (this) {
            if (!isDegradeTime()) {
                mErrorCount++;

                if (mErrorCount >= mAllowErrorCount) {
                    mStartDegradeTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * Degraded only while 0 < now - start < interval. A start of 0 makes the difference the
     * current epoch time, which exceeds any ordinary interval. The count is not cleared when the
     * window ends, so a single further error restarts it.
     */
    private boolean isDegradeTime() {
        long degradeDuration = System.currentTimeMillis() - mStartDegradeTime;
        return degradeDuration < mIntervalTime && degradeDuration > 0;
    }
}
