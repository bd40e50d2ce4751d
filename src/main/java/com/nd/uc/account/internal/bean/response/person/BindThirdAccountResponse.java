/*
 * Gives a read-only view of the JSON reply to binding a third-party account. Jackson fills the
 * four private fields straight from their snake_case keys and ignores other keys, and the getters
 * expose them unchanged. toString renders the object back to JSON through JsonUtil.
 */
package com.nd.uc.account.internal.bean.response.person;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BindThirdAccountResponse {

    @JsonProperty("open_id")
    private String mOpenId;

    @JsonProperty("app_id")
    private String mAppId;

    @JsonProperty("source_plat")
    private String mSourcePlat;

    /**
     * A primitive long, so a reply without "account_id" leaves it at 0 rather than null.
     */
    @JsonProperty("account_id")
    private long mAccountId;

    public BindThirdAccountResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getSourcePlat() {
        return mSourcePlat;
    }

    public long getAccountId() {
        return mAccountId;
    }

    @Override
    public String toString() {
        String ret;

        // If JSON serialization throws IOException, the stack trace is printed and Object's
        // class-and-hash form is returned instead, so that exception never escapes toString.
        try {
            ret = JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            ret = super.toString();
        }

        return ret;
    }
}
