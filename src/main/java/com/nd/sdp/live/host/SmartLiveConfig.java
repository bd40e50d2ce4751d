/*
 * Constants naming the videolive component and its cmp URI, plus the business code, name and
 * resource id passed to the remind SDK.
 */
package com.nd.sdp.live.host;

public class SmartLiveConfig {

    public static final String COMPONENT_ID = "com.nd.sdp.component.videolive";
    public static final String CMP = "cmp://com.nd.sdp.component.videolive/";

    public static final String pBizName = "im_broadcasts";
    public static final String pBizCode = "im_broadcasts";
    public static final int pBizResID = 0;

}
