/*
 * JSON wrapper holding forwarded messages under "messages". It is the POST body when a
 * multi-message forward resource is created and the result when one is queried.
 */
package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageBeanList {
    @JsonProperty("messages")
    @JsonDeserialize(contentAs = ForwardMessageBean.class)
    public List<ForwardMessageBean> messages = new ArrayList<>();

    public ForwardMessageBeanList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
