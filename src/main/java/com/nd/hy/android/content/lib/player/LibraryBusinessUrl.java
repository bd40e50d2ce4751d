package com.nd.hy.android.content.lib.player;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;

/**
 * Holder of the library business service host of the study content component (its service property
 * {@code library_business_host}), read from the configuration on first use.
 */
public enum LibraryBusinessUrl {

    INSTANCE;

    private static final String COMPONENT_ID = "com.nd.sdp.component.edu-studycontent";

    private boolean hasInit = false;
    private String libraryBusinessUrl;

    /** Reads the host from the configuration unless it was read already. */
    public void checkHasInit() {
        if (!hasInit) {
            libraryBusinessUrl = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, "library_business", "host");
            hasInit = true;
        }
    }

    public String getLibraryBusinessUrl() {
        checkHasInit();
        return libraryBusinessUrl;
    }
}
