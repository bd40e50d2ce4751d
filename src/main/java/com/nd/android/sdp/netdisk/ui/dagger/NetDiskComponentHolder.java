/*
 * Holds the one root graph in an enum constant: it is built when INSTANCE is first used, and every
 * caller then gets that same graph.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum NetDiskComponentHolder {
    INSTANCE;

    private final NetDiskComponent mNetdiskCmp;

    NetDiskComponentHolder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        mNetdiskCmp = NetDiskComponentImpl.builder().build();
    }

    public NetDiskComponent getNetdiskCmp() {
        return mNetdiskCmp;
    }
}
