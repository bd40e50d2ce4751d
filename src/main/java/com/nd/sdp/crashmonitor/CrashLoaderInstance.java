/*
 * Enum singleton holding one shared CrashLoader. build creates the loader on its first call and
 * returns that same instance afterwards, while getCrashLoader returns null until build has run.
 */
package com.nd.sdp.crashmonitor;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum CrashLoaderInstance {
    INSTANCE;

    private CrashLoader crashLoader;

    CrashLoaderInstance() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CrashLoader build() {
        if (null == crashLoader) {
            crashLoader = new CrashLoader();
        }
        return crashLoader;
    }

    @Nullable
    public CrashLoader getCrashLoader() {
        return crashLoader;
    }
}
