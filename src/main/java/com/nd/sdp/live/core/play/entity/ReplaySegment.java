package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A part of a replay that the viewer can pick: its title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplaySegment implements Parcelable {
    @JsonProperty("title")
    private String title;

    public ReplaySegment() {
    }

    protected ReplaySegment(Parcel in) {
        title = in.readString();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReplaySegment> CREATOR = new Creator<ReplaySegment>() {
        @Override
        public ReplaySegment createFromParcel(Parcel in) {
            return new ReplaySegment(in);
        }

        @Override
        public ReplaySegment[] newArray(int size) {
            return new ReplaySegment[size];
        }
    };
}
