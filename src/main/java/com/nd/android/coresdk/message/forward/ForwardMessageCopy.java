/*
 * POST body for copying a multi-message forward resource. It carries only the target conversation
 * id, as the JSON property to_convid, and toString prints that one field.
 */
package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageCopy {
    @JsonProperty(value = "to_convid")
    public String to_convid;

    public ForwardMessageCopy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String toString() {
        return "ForwardMessageCopy{" +
                "to_convid='" + to_convid + '\'' +
                '}';
    }
}
