/*
 * Holds the inputs of a MAC-signed request as a JSON body: the mac, nonce, HTTP method, request
 * URI, host and a map of header parameters. Jackson getter and setter auto-detection is turned
 * off, so the JSON keys come only from the @JsonProperty names on the fields. Unknown keys are
 * ignored when reading JSON. Callers fill the object through the setters before it is serialized,
 * and any field never set stays null.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CloneTokenParam {

    @JsonProperty("mac")
    private String mMac;

    @JsonProperty("nonce")
    private String mNonce;

    @JsonProperty("http_method")
    private String mHttpMethod;

    /**
     * The JSON key is request_uri whatever the field is called, because the annotation, not the
     * field name, decides the key.
     */
    @JsonProperty("request_uri")
    private String mReqeustUri;

    @JsonProperty("host")
    private String mHost;

    /**
     * The setter stores the caller's map itself, so changes the caller makes to that map
     * afterwards show up when the object is serialized.
     */
    @JsonProperty("header_params")
    private Map<String, String> mHeaderParams;

    public CloneTokenParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setMac(String mac) {
        this.mMac = mac;
    }

    public void setNonce(String nonce) {
        this.mNonce = nonce;
    }

    public void setHttpMethod(String httpMethod) {
        this.mHttpMethod = httpMethod;
    }

    public void setReqeustUri(String reqeustUri) {
        this.mReqeustUri = reqeustUri;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        this.mHeaderParams = headerParams;
    }
}
