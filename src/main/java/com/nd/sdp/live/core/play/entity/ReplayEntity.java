package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A replay of a broadcast on the replay server, by its id. It is handed to the play screen in its
 * intent (a parcel).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayEntity implements Parcelable {
    @JsonProperty("replay_id")
    private String replay_id;
    @JsonProperty("replay_name")
    private String replay_name;
    /** The address of the replay's file. */
    @JsonProperty("replay_path")
    private String replay_path;
    /** Its length in seconds. */
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("mask")
    private Mask mask;
    /** The chat room of the broadcast the replay was recorded from. */
    @JsonProperty("gid")
    private String gid;

    public ReplayEntity() {
    }

    /** The replay's cover. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Mask {
        @JsonProperty("banner_url")
        private String banner_url;

        public String getBanner_url() {
            return banner_url;
        }
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getReplayName() {
        return replay_name;
    }

    public String getReplayPath() {
        return replay_path;
    }

    public long getDuration() {
        return duration;
    }

    public Mask getMask() {
        return mask;
    }

    public String getGid() {
        return gid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(replay_id);
        dest.writeString(replay_name);
        dest.writeString(replay_path);
        dest.writeLong(duration);
        dest.writeString(mask == null ? null : mask.banner_url);
        dest.writeString(gid);
    }

    protected ReplayEntity(Parcel in) {
        replay_id = in.readString();
        replay_name = in.readString();
        replay_path = in.readString();
        duration = in.readLong();
        String banner = in.readString();
        if (banner != null) {
            mask = new Mask();
            mask.banner_url = banner;
        }
        gid = in.readString();
    }

    public static final Creator<ReplayEntity> CREATOR = new Creator<ReplayEntity>() {
        @Override
        public ReplayEntity createFromParcel(Parcel in) {
            return new ReplayEntity(in);
        }

        @Override
        public ReplayEntity[] newArray(int size) {
            return new ReplayEntity[size];
        }
    };
}
