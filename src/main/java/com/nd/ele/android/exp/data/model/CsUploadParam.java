/*
 * Upload settings read from JSON (server URL, service id and name, path, session and a bypass
 * flag), exposed read-only. It also implements IGetSession, so the stored session string is handed
 * out as a UUID.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.Serializable;
import java.util.UUID;

public class CsUploadParam implements Serializable,IGetSession{
    @JsonProperty( "server_url" )
    private String serverUrl;
    @JsonProperty( "service_id" )
    private String serviceId;
    @JsonProperty( "session" )
    private String session;
    @JsonProperty( "service_name" )
    private String serviceName;
    @JsonProperty( "path" )
    private String path;
    @JsonProperty( "bypass_enable" )
    private boolean bypassEnable;

    public CsUploadParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getPath() {
        return path;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * The string is parsed again on every call: a value not in UUID form throws
     * IllegalArgumentException, and a missing session throws NullPointerException.
     */
    @Override
    public UUID getSession() {
        return UUID.fromString(session);
    }

    public boolean getBypassEnable() {
        return bypassEnable;
    }
}
