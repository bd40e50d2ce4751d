/*
 * Estimates the server clock as the last known server time in seconds plus the local time elapsed
 * since it was recorded. setServerTime stores that time with the local millisecond timestamp, both
 * in memory and in SharedPreferences. computeServerTime reloads both from the preferences while
 * the in-memory value is zero, and computeUniqueTime packs the estimate into a long. One instance,
 * created eagerly, is shared through getInstance.
 */
package com.nd.android.coresdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

public class IMServerTimeUtil {
    private static IMServerTimeUtil instance = new IMServerTimeUtil();

    public IMServerTimeUtil(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private long mStartUpdateTime;
    private long serverTime = 0;

    public static IMServerTimeUtil getInstance(){
        return instance;
    }

    public void setServerTime(long standardTime) {
        serverTime = standardTime;
        mStartUpdateTime = System.currentTimeMillis();
        Logger.v("DEBUG", "serverTime:" + standardTime + "  ,  mStartUpdateTime:" + mStartUpdateTime);
        SharedPreferences detail = IMSDKGlobalVariable.getContext().getSharedPreferences("serverTimeSp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = detail.edit();
        editor.putLong("serverTimekey", serverTime);
        editor.putLong("StartUpdateTimeKey",mStartUpdateTime);
        // apply writes in the background; the in-memory fields above are already updated for
        // callers in this process.
        editor.apply();
    }

    public long computeServerTime() {
        long mStandardTime2 = serverTime;
        if (mStandardTime2 == 0) {
            SharedPreferences detail = IMSDKGlobalVariable.getContext().getSharedPreferences("serverTimeSp",
                    Context.MODE_PRIVATE);
            // If nothing was stored, the current local time in seconds is used, and the elapsed
            // part below is then about zero.
            mStandardTime2 = detail.getLong("serverTimekey", System.currentTimeMillis() / 1000);
            mStartUpdateTime = detail.getLong("StartUpdateTimeKey", System.currentTimeMillis());
            Logger.v("DEBUG", "standardTime2:" + mStandardTime2 + " , mStartUpdatetime2:" + mStartUpdateTime);
        }
        // Example: server time 1000 s recorded at local 50000 ms; at local 53500 ms, the result is
        // 1000 + 3500/1000 = 1003, because integer division drops the fraction.
        return mStandardTime2 + (System.currentTimeMillis() - mStartUpdateTime) / 1000;

    }

    public long computeUniqueTime() {
        long unique = computeServerTime();
        // The seconds move to the high 32 bits, which leaves the low 32 bits for the millisecond
        // part added below.
        unique = unique <<32;
        long tmp = serverTime * 1000;
        // While serverTime is zero in memory, the offset is measured from the update timestamp
        // instead, which computeServerTime has just loaded.
        if (tmp == 0){
            tmp = mStartUpdateTime;
        }
        unique = unique + (System.currentTimeMillis() - tmp);
        return unique;

    }
}
