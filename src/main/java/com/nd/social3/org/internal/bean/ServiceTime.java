/*
 * Carries a server time value parsed from the sys_time key of a JSON response and renders itself
 * back as JSON in toString. Only the annotated field takes part in JSON, and unknown keys are
 * ignored.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.internal.serialize.ServiceTimeDeserialize;
import com.nd.social3.org.internal.serialize.ServiceTimeSerialize;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceTime {

    /**
     * Reading and writing both go through the ServiceTimeDeserialize and ServiceTimeSerialize pair
     * instead of Jackson's default long handling. A missing key leaves 0.
     */
    @JsonProperty("sys_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    @JsonSerialize(using = ServiceTimeSerialize.class)
    private long mSysTime;

    public ServiceTime() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getSysTime() {
        return mSysTime;
    }

    @Override
    public String toString() {
        String result;
        try {
            // If JSON conversion throws IOException, the stack trace is printed and
            // Object.toString is returned.
            result = Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }
}
