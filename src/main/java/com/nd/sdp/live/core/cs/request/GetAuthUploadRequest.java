/*
 * Body that GetAuthUploadDao sends to ask for an upload token, serialized by Jackson as
 * token_type, path, dentry_id and params. It extends GetAuthUploadResp and overrides getPath and
 * setPath, so the path lives in this class's own field, which defaults to "/broadcast".
 */
package com.nd.sdp.live.core.cs.request;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetAuthUploadRequest extends GetAuthUploadResp {

    /**
     * The constructor always overwrites the "upload" default with its argument, even when that
     * argument is null.
     */
    @JsonProperty("token_type")
    private String token_type = "upload";

    @JsonProperty("path")
    private String path = "/broadcast";

    @JsonProperty("dentry_id")
    private String dentry_id;

    /**
     * Defaults to an empty string rather than null, whereas dentry_id has no default and stays
     * null until set.
     */
    @JsonProperty("params")
    private String params = "";

    public GetAuthUploadRequest(String tokenType) {
        super();
        token_type = tokenType;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    /**
     * Overrides the parent's accessor, so reads and writes go to this class's path field instead
     * of the inherited one.
     */
    @Override
    public String getPath() {
        return path;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
