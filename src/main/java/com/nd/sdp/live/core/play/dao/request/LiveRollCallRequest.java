/*
 * Request body for a roll-call sign-in that identifies the sign event, the user and the sign
 * status. Jackson writes each field under its snake_case key and ignores unknown keys when
 * reading. Every field is a plain string set through its setter, and plat is the only one with a
 * default.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveRollCallRequest implements Serializable {
    @JsonProperty("sign_id")
    private String sign_id;
    @JsonProperty("user_id")
    private String user_id;
    @JsonProperty("user_name")
    private String user_name;
    @JsonProperty("sign_status")
    private String sign_status;
    @JsonProperty("real_name")
    private String real_name;
    @JsonProperty("plat")
    private String plat = "android";
    @JsonProperty("user_code")
    private String user_code;

    /**
     * Jackson uses this no-argument constructor when reading. A caller building a request fills
     * sign_id, user_id and the other fields through the setters afterwards.
     */
    public LiveRollCallRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSign_status() {
        return sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
