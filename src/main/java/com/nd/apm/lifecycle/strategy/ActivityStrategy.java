/*
 * Throttles an action to at most once per distance() milliseconds by remembering when check() last
 * returned true. Subclasses only supply the interval.
 */
package com.nd.apm.lifecycle.strategy;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ================================================
 * 功能描述：防止重新发送等其他策略的控制器
 * ================================================
 */

public abstract class ActivityStrategy {

    protected long lastMillis;
    protected Context context;

    public ActivityStrategy( Context context ) {
        this.context = context;
        this.lastMillis = 0;
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    /**
     * Example: distance 600000, last pass at 1000000, a call at 1500000 gives 500000, which is not
     * greater, so false and the timestamp stays.
     */
    public boolean check() {
        if ( System.currentTimeMillis() - lastMillis > distance() ) {
            recordLastMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updated only on a passing check, so rejected calls do not extend the wait.
     */
    protected void recordLastMillis() {
        this.lastMillis = System.currentTimeMillis();
    }

    protected abstract long distance();
}
