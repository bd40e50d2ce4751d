/*
 * Provides a time value in milliseconds aligned to server time, fetched once from OtherManager and
 * then extrapolated from the elapsed-since-boot clock.
 */
package com.nd.uc.account.internal.di.module;

import android.os.SystemClock;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.util.Logger;

import dagger.Module;
import dagger.Provides;

import javax.inject.Qualifier;

@Module
public class TimeModule {

    public TimeModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    @FixedTime
    synchronized long getFixedTime(OtherManager otherManager) {
        long res;
        if (mPrepared) {
            res = mGap + SystemClock.elapsedRealtime();
        } else {
            try {
                // Example: server time 1,000,000 at elapsed 200 stores gap 999,800; a later call
                // at elapsed 500 returns 1,000,300.
                res = otherManager.getServerTime();
                mGap = res - SystemClock.elapsedRealtime();
                mPrepared = true;
            } catch (NdUcSdkException e) {
                // On failure the device wall clock is returned and mPrepared stays false, so the
                // next call asks the server again.
                Logger.w(TAG, e.getMessage());
                res = System.currentTimeMillis();
            }
        }
        return res;
    }

    @Qualifier
    public @interface FixedTime {

    }

    private static final String TAG = TimeModule.class.getSimpleName();
    private long mGap;
    private boolean mPrepared;
}
