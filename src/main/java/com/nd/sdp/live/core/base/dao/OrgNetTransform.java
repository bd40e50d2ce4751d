/*
 * Adds the current organisation ID to request URLs and exposes it as an object ID, but only when
 * org quarantine is enabled in the config.
 */
package com.nd.sdp.live.core.base.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;

public class OrgNetTransform {

    public OrgNetTransform() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Uses '&' if the URL already has a query, else '?': with org 7, 'h/a?x=1' becomes
     * 'h/a?x=1&org_id=7'; the result is logged either way.
     */
    public static String transformUrl(String originUrl) {
        String transUrl = originUrl;
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            if (originUrl.contains("?")) {
                transUrl += "&org_id=" + SmartLiveSDPManager.instance.getOrgID();
            } else {
                transUrl += "?org_id=" + SmartLiveSDPManager.instance.getOrgID();
            }
        }

        AppDebugUtils.logd("transformUrl", "transformUrl:" + transUrl);
        return transUrl;
    }

    /**
     * Returns the org ID as text when quarantine is on, otherwise an empty string.
     */
    public static String getObjectId() {
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return String.valueOf(SmartLiveSDPManager.instance.getOrgID());
        }
        return "";
    }
}
