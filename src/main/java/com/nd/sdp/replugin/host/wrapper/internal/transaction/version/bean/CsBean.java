/*
 * Holds one cs_url string that Gson fills from the JSON key of the same name; @Expose lets the
 * field take part when Gson is set to handle only exposed fields.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.version.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CsBean {
    @SerializedName("cs_url")
    @Expose
    private String cs_url;

    public CsBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCs_url() {
        return cs_url;
    }

    public void setCs_url(String cs_url) {
        this.cs_url = cs_url;
    }
}
