package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pilot (series) album as the album service answers it: the pilot album itself; a category 4
 * album of the list names it by its pilot album id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PilotAlbumExt implements Serializable {
    @JsonProperty("pilot_album")
    private PilotAlbum pilotAlbum;

    @JsonProperty("banners")
    private ArrayList<PilotBanner> banners;

    public PilotAlbum getPilotAlbum() {
        return pilotAlbum;
    }

    public void setPilotAlbum(PilotAlbum pilotAlbum) {
        this.pilotAlbum = pilotAlbum;
    }

    public ArrayList<PilotBanner> getBanners() {
        return banners;
    }
}
