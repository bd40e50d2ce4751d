package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;

/**
 * 服务器时间（GET ${BaseUrl}/time）：{"sys_time": "2020-01-02T03:04:05.000+0800"}。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerTimeResponse {

    @JsonProperty("sys_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mSysTime;

    /** 服务器时间（毫秒） */
    public long getSysTime() {
        return mSysTime;
    }
}
