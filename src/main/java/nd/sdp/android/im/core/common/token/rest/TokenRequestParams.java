/*
 * Holds the request body for fetching a scene token. Jackson writes each public field under the
 * JSON key in its annotation, so renaming a field leaves the wire format unchanged.
 */
package nd.sdp.android.im.core.common.token.rest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 请求获取场景 Token 参数
 */

public class TokenRequestParams {

    /**
     * 业务名
     */
    @JsonProperty("biz")
    public String mBiz;

    /**
     * 场景id
     */
    @JsonProperty("id")
    public String mId;

    /**
     * 参数串
     */
    @JsonProperty("params")
    public String mParams;

    /**
     * Sent under the key "type"; like the other fields, it stays null until the caller assigns it.
     */
    @JsonProperty("type")
    public String mType;

    public TokenRequestParams() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
