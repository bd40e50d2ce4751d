package com.nd.sdp.android.ndvotesdk;

/**
 * Adds the organisation and virtual organisation a vote request acts for to its address.
 */
public final class VirtualOrgHelper {

    private VirtualOrgHelper() {
    }

    /**
     * @param orgId        the organisation id; not added when not positive
     * @param virtualOrgId the virtual organisation id; not added when not positive
     * @return the uri with {@code org_id} / {@code vorg_id} query parameters
     */
    public static String addVirtualOrg(String uri, long orgId, long virtualOrgId) {
        StringBuilder sb = new StringBuilder(uri == null ? "" : uri);
        if (orgId > 0) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append("org_id=").append(orgId);
        }
        if (virtualOrgId > 0) {
            sb.append(sb.indexOf("?") < 0 ? '?' : '&').append("vorg_id=").append(virtualOrgId);
        }
        return sb.toString();
    }

    /**
     * {@link #addVirtualOrg(String, long, long)} for an address being built.
     */
    public static String addVirtualOrg(StringBuilder uri, long orgId, long virtualOrgId) {
        return addVirtualOrg(uri.toString(), orgId, virtualOrgId);
    }
}
