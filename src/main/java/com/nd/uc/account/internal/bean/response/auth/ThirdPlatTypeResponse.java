/*
 * Describes a third-party platform type returned by the server, with its proxy host, display name,
 * logo and type string. Jackson fills the four annotated fields directly, ignores extra keys, and
 * any field whose key is missing stays null.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdPlatTypeResponse {

    /**
     * Read from proxy_host; the other three fields use keys identical to their names.
     */
    @JsonProperty("proxy_host")
    private String proxyHost;
    @JsonProperty("name")
    private String name;
    @JsonProperty("logo")
    private String logo;
    @JsonProperty("type")
    private String type;

    public ThirdPlatTypeResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }
}
