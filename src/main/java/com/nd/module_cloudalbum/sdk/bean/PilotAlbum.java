package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A pilot (series) album template, known by its id. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PilotAlbum implements Serializable {
    @JsonProperty("pilot_album_id")
    private String pilotAlbumId;

    public String getPilotAlbumId() {
        return pilotAlbumId;
    }

    public void setPilotAlbumId(String pilotAlbumId) {
        this.pilotAlbumId = pilotAlbumId;
    }
}
