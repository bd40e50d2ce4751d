package com.nd.module_cloudalbum.sdk.bean.realm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Whose albums: a type ("OWNER_TYPE_USER", "OWNER_TYPE_GROUP", "OWNER_TYPE_ORG",
 * "OWNER_TYPE_COMMUNITY") and the owner's uri (a user id, group id, ...).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumOwner implements Serializable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("uri")
    private String uri;

    public AlbumOwner() {
    }

    public AlbumOwner(String type, String uri) {
        this.type = type;
        this.uri = uri;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    /** The owner as the local copy's rows key it: its type and uri together. */
    public String getCompletedOwner() {
        if (type == null || uri == null) {
            return null;
        }
        return type + ":" + uri;
    }
}
