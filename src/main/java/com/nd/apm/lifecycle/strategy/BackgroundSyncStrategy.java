/*
 * Background upload throttle allowing one pass per 900000 ms (15 × 60 × 1000), that is fifteen
 * minutes.
 */
package com.nd.apm.lifecycle.strategy;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ================================================
 * 功能描述：后台同步数据
 * ================================================
 */

public class BackgroundSyncStrategy extends ActivityStrategy {

    public BackgroundSyncStrategy( Context context ) {
        super( context );
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    @Override
    protected long distance() {
        return 15 * 60 * 1000;
    }
}
