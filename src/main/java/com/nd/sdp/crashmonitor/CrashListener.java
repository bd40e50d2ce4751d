/*
 * Callback that CrashLoader fires with CRASH_IN_FLASH when an upload check finds a recent crash.
 */
package com.nd.sdp.crashmonitor;

import com.nd.sdp.imapp.fix.ImAppFix;

public interface CrashListener {
    void onRecentCrash(Type type);

    enum Type {
        CRASH_IN_FLASH;

        Type() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
