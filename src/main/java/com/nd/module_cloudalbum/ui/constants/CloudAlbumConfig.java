/*
 * String key constants; BIZ_CONTEXT_ID is the Bundle key that both fragments below store their
 * business context id under.
 */
package com.nd.module_cloudalbum.ui.constants;

public final class CloudAlbumConfig {
    public static final String SDP_APP_ID = "sdp-app-id";
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
    public static final String BIZ_CONTEXT_ID = "bizContextId";
}
