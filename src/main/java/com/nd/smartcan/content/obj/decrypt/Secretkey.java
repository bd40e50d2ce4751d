package com.nd.smartcan.content.obj.decrypt;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The encryption bound to a protected download and its key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Secretkey {
    @JsonProperty("encryption")
    private String encryption;
    @JsonProperty("secret_key")
    private String secretKey;

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
