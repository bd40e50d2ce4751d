package com.nd.sdp.uc.nduc.model.migrate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 检测微信号能否迁移的应答：status 为 false 时需要迁移，session_id 供迁移页面使用。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MigrateWechatValidResponse {

    @JsonProperty("status")
    private boolean mStatus;

    @JsonProperty("session_id")
    private String mSessionId;

    public boolean isStatus() {
        return mStatus;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
