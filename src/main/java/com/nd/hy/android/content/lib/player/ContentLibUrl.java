package com.nd.hy.android.content.lib.player;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

/**
 * Holder of the library service host of the study content component (its service property
 * {@code library_host}), read from the configuration on first use.
 */
public enum ContentLibUrl {

    INSTANCE;

    private static final String COMPONENT_ID = "com.nd.sdp.component.edu-studycontent";

    private boolean hasInit = false;
    private String contentLibUrl;

    /** Reads the host from the configuration unless it was read already. */
    public void checkHasInit() {
        if (!hasInit) {
            contentLibUrl = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "library", "host");
            hasInit = true;
        }
    }

    public String getContentLibUrl() {
        checkHasInit();
        return contentLibUrl;
    }
}
