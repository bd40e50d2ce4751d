package com.nd.hy.android.frame.data.model;

/**
 * Parameter names and page uris the frame adds to component pages.
 */
public final class CmpConstant {

    /** Organisation id parameter of tenant pages. */
    public static final String CMP_SDP_ORG_ID = "sdp-org-id";
    /** Biz type parameter of tenant pages. */
    public static final String CMP_SDP_BIZ_TYPE = "sdp-biz-type";
    /** App id parameter of tenant pages. */
    public static final String CMP_SDP_APP_ID = "sdp-app-id";
    /** Biz type parameter of component pages. */
    public static final String CMP_BIZ_TYPE = "bizType";
    /** The router page: target uri, project id and app key. */
    public static final String CMP_ROUTE = "cmp://com.nd.edu.component.el-router/route?cmp=%s&projectId=%s&appKey=%s";

    private CmpConstant() {
    }
}
