package com.nd.android.weibo.util;

/**
 * Adds the organisation and virtual organisation of a request to its URL ("org_id",
 * "vorg_id" query parameters) when they are given (ids above 0).
 */
public final class VirtualOrgHelper {

    public static final String PARAM_ORG_ID = "org_id";
    public static final String PARAM_VORG_ID = "vorg_id";

    private VirtualOrgHelper() {
    }

    public static String addVirtualOrg(CharSequence url, long orgId, long virtualOrgId) {
        StringBuilder sb = new StringBuilder(url);
        if (orgId > 0) {
            appendParam(sb, PARAM_ORG_ID, orgId);
        }
        if (virtualOrgId > 0) {
            appendParam(sb, PARAM_VORG_ID, virtualOrgId);
        }
        return sb.toString();
    }

    private static void appendParam(StringBuilder sb, String key, long value) {
        int q = sb.indexOf("?");
        if (q < 0) {
            sb.append('?');
        } else if (q != sb.length() - 1 && sb.charAt(sb.length() - 1) != '&') {
            sb.append('&');
        }
        sb.append(key).append('=').append(value);
    }
}
