/*
 * Foreground upload throttle allowing one pass per 600000 ms (10 × 60 × 1000), that is ten
 * minutes.
 */
package com.nd.apm.lifecycle.strategy;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ================================================
 * 功能描述：前台同步数据
 * ================================================
 */

public class ForegroundSyncStrategy extends ActivityStrategy {

    public ForegroundSyncStrategy( Context context ) {
        super( context );
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    @Override
    protected long distance() {
        return 10 * 60 * 1000;
    }
}
