package com.nd.sdp.live.core.list.rn;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * The live component's module for the pages of the "my" area, injected into the page script
 * engine after the component starts.
 */
public class IMyPageJsModule implements IJsModule {
    public static final String MODULE_NAME = "live_my_page";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }
}
