/*
 * Holds what the token call returns for playing or pushing a channel: appid, token, a gslb list,
 * channel, nonce, userid and timestamp. Jackson fills the private fields from their keys and skips
 * unknown ones. The class has only getters, so its values are fixed once parsing is done.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 频道播放或推流token获取接口返回
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveRequestTokenResp extends MarsNetEntity implements Serializable {
    @JsonProperty("appid")
    private String appid;
    @JsonProperty("token")
    private String token;
    @JsonProperty("gslb")
    private List<String> gslb;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("nonce")
    private String nonce;
    @JsonProperty("userid")
    private String userid;
    /**
     * A primitive long, so it reads 0 if the response omitted it.
     */
    @JsonProperty("timestamp")
    private long timestamp;

    public LiveRequestTokenResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getAppid() {
        return appid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Copies the gslb list into a new array sized to fit. A list with two entries gives a
     * String[2] that callers can change without touching the list.
     */
    public String[] getGslb() {
        String[] res = new String[gslb.size()];
        return gslb.toArray(res);
    }

    public String getChannel() {
        return channel;
    }

    public String getNonce() {
        return nonce;
    }

    public String getUserid() {
        return userid;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
