/*
 * Starts the Psp cache once per process for a logged-in user; a static flag blocks repeat starts
 * until reset clears it.
 */
package com.nd.module_im;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.psp.PspCacheManager;

/**
 * IM用户数据同步
 */
public final class IMDataSync {

    private static boolean initialized = false;

    public IMDataSync() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 首次以有效用户ID调用时初始化Psp缓存
     *
     * @param context 上下文
     * @param uid     用户ID
     */
    public static void startDataSync(Context context, long uid) {
        Log.e("levelTest", "IMDataSyn Start:" + context);
        // A uid of 0 or less is ignored and leaves the flag unset, so a later call with a valid
        // uid still initializes.
        if (uid > 0 && !initialized) {
            initialized = true;
            // 初始化Psp
            PspCacheManager.getInstance().init();
        }
    }

    public static void reset() {
        initialized = false;
    }
}
