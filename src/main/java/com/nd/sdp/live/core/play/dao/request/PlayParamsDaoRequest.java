/*
 * Holds the parameters for a play request: platform, watch type and an optional hid. Jackson
 * serializes all three. The object can also travel between Android components as a Parcelable
 * through CREATOR. writeToParcel writes plat and then watch_type, and the Parcel constructor reads
 * them back in that order. hid is not written, so a copy rebuilt from a Parcel has hid null.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * 请求所需要的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayParamsDaoRequest extends BaseEntity {
    @JsonProperty("plat")
    private String plat = "android";

    @JsonProperty("watch_type")
    private long watch_type = 1;

    @JsonProperty("hid")
    private String hid;

    public PlayParamsDaoRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PlayParamsDaoRequest(long watchType){
        this.plat = "android";
        // Negative watch types fall back to 1: -3 stores 1, while 0 and 2 are kept as given.
        // setWatch_type does no such check.
        this.watch_type = watchType<0?1:watchType;
    }

    public PlayParamsDaoRequest(long watchType,String hid){
        this.plat = "android";
        // Uses the same fallback for negative watch types as the one-argument constructor, and
        // also stores hid.
        this.watch_type = watchType<0?1:watchType;
        this.hid = hid;
    }

    /**
     * Reads in the same order that writeToParcel writes. Adding a field means changing both
     * methods together.
     */
    protected PlayParamsDaoRequest(Parcel in) {
        plat = in.readString();
        watch_type = in.readLong();
    }

    public static final Parcelable.Creator<PlayParamsDaoRequest> CREATOR = new Parcelable.Creator<PlayParamsDaoRequest>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public PlayParamsDaoRequest createFromParcel(Parcel in) {
            return new PlayParamsDaoRequest(in);
        }

        @Override
        public PlayParamsDaoRequest[] newArray(int size) {
            return new PlayParamsDaoRequest[size];
        }
    };

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public long getWatch_type() {
        return watch_type;
    }

    public void setWatch_type(long watch_type) {
        this.watch_type = watch_type;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor, or the values land in the
        // wrong fields.
        dest.writeString(plat);
        dest.writeLong(watch_type);
    }
}
