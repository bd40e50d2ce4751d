/*
 * Bundle and parameter keys for the share component: its flag and id, the course and share-info
 * fields passed with a share, and the host environment keys.
 */
package com.nd.hy.android.share.constant;

public interface BundleKeys {
    //组件id
    public static final String COMPONENT_FLAG = "einteract";
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-share";

    //share param
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_NAME = "course_name";
    public static final String SHARE_INFO = "share_info";
    public static final String CONTENT = "content";

    public static final String ENV_PARAM = "host";
    public static final String ELE_SHARE_HOST = "ele_share_host";
}
