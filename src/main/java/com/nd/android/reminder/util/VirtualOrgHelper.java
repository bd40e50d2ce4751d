package com.nd.android.reminder.util;

/**
 * Adds the organisation and virtual organisation to a reminder service address (only those
 * given: above 0).
 */
public final class VirtualOrgHelper {

    private VirtualOrgHelper() {
    }

    public static String addVirtualOrg(StringBuilder url, long orgId, long virtualOrgId) {
        if (orgId > 0) {
            url.append(url.indexOf("?") < 0 ? "?" : "&").append("org_id=").append(orgId);
        }
        if (virtualOrgId > 0) {
            url.append(url.indexOf("?") < 0 ? "?" : "&").append("vorg_id=").append(virtualOrgId);
        }
        return url.toString();
    }
}
