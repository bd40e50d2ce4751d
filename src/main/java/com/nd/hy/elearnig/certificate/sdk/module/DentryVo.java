package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A file of the content service (the certificate's PDF): its dentry id. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DentryVo implements Serializable {

    @JsonProperty("dentry_id")
    private String dentry_id;

    public String getDentry_id() {
        return dentry_id;
    }
}
