/*
 * Builds the body for taking a seat, holding the platform, an invite code and a password. The
 * password is kept only as its MD5 hex string. The setters normalize input: a null or empty
 * password and a null invite code are both stored as empty strings.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.coder.MD5;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveSeatInRequest implements Serializable {

    @JsonProperty("plat")
    private String plat;
    @JsonProperty("password")
    private String password = "";
    @JsonProperty("invite_code")
    private String invite_code;

    public LiveSeatInRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Hashes txt with MD5 before storing it, so getPassword returns the digest, not the text.
     * Passing that digest back into setPassword would hash it a second time.
     */
    public void setPassword(String txt) {

        if (TextUtils.isEmpty(txt)) {
            password = "";
            return;
        }
        /**
         * md5加密
         */
        password = MD5.getMD5Str32(txt.getBytes());
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        // A null argument is stored as "", so getInvite_code returns null only if this setter was
        // never called.
        this.invite_code = invite_code == null ? "" : invite_code;
    }
}
