/*
 * Server reply for a multi-message forward resource. Only its rid is read, and other JSON
 * properties are ignored.
 */
package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageResource {
    @JsonProperty(value = "rid")
    public String rid;

    public ForwardMessageResource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
