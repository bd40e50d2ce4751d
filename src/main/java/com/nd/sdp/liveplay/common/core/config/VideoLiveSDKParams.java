package com.nd.sdp.liveplay.common.core.config;

import java.util.HashMap;

/**
 * The vendor SDK's parameters (keys of the kit's implementation).
 */
public abstract class VideoLiveSDKParams extends HashMap<String, Object> {

    /** Whether the parameters can be used. */
    public abstract boolean isValid();
}
