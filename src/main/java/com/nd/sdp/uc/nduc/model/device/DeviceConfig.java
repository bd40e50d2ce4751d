/*
 * Read-only holder for a device configuration read by Jackson. Each private field maps to the
 * snake_case JSON key on its annotation and has a getter but no setter.
 */
package com.nd.sdp.uc.nduc.model.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DeviceConfig {

    @JsonProperty("create_user_id")
    private long createUserId;
    @JsonProperty("admin_contact")
    private String adminContact;
    @JsonProperty("sdp_app_id")
    private String sdpAppId;
    @JsonProperty("unbind_type")
    private int unbindType;
    /**
     * When a key is missing from the JSON, the numeric fields keep their Java default of 0 and the
     * strings stay null.
     */
    @JsonProperty("device_upper_limit")
    private int deviceUpperLimit;

    public DeviceConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDeviceUpperLimit() {
        return deviceUpperLimit;
    }

    public int getUnbindType() {
        return unbindType;
    }

    public String getSdpAppId() {
        return sdpAppId;
    }

    public String getAdminContact() {
        return adminContact;
    }
}
