/*
 * Phases of the plugin update flow. Declaration order fixes each constant's ordinal, so reordering
 * them changes ordinal values and compareTo results.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 插件更新流程的各个阶段
 */
public enum Period {
    FETCH_VERSION,
    READY_START_DOWNLOAD,
    CHECK_DOWNLOAD,
    CONTROLLING,
    PROGRESS,
    INSTALL,
    FAILED,
    PAUSE,
    COMPLETE;

    Period() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
