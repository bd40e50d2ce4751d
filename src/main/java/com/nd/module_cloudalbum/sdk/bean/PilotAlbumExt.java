package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * A pilot (series) album as the album service answers it: the pilot album itself; a category 4
 * album of the list names it by its pilot album id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PilotAlbumExt implements Parcelable {
    @JsonProperty("status")
    private int status;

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

    public void setBanners(ArrayList<PilotBanner> banners) {
        this.banners = banners;
    }

    public ArrayList<PilotBanner> getBanners() {
        return banners;
    }

    public int getStatus() {
        return status;
    }

    public PilotAlbumExt() {
    }

    protected PilotAlbumExt(Parcel in) {
        status = in.readInt();
        pilotAlbum = (PilotAlbum) in.readSerializable();
        banners = (ArrayList<PilotBanner>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeSerializable(pilotAlbum);
        dest.writeSerializable(banners);
    }

    public static final Creator<PilotAlbumExt> CREATOR = new Creator<PilotAlbumExt>() {
        @Override
        public PilotAlbumExt createFromParcel(Parcel in) {
            return new PilotAlbumExt(in);
        }

        @Override
        public PilotAlbumExt[] newArray(int size) {
            return new PilotAlbumExt[size];
        }
    };
}
