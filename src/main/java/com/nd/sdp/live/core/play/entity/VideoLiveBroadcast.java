package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A live broadcast of the live server. It is handed to the play screen in its intent (a parcel).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoLiveBroadcast implements Parcelable {
    private String bid;
    private String title;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("video_open")
    private boolean video_open;
    /** The watch types (qualities) the broadcast offers, the default first. */
    @JsonProperty("watch_type")
    private List<Integer> watch_type;
    /** The addresses the broadcast streams from, as the broadcast query gives them. */
    @JsonProperty("param")
    private Param param;
    /** The seat taken in the broadcast (its hid), set by the page that took it. */
    @JsonIgnore
    private String seat_hid;
    /** What the watch request answered: the address to play and its watch type. */
    @JsonIgnore
    private PlayParams playParams;
    /** The broadcast's name (the room's title as the play screen shows it). */
    @JsonProperty("name")
    private String name;
    /** The chat room of the broadcast (its group id in the chat-room service). */
    @JsonProperty("gid")
    private String gid;
    /** The broadcast's push host (the anchor's seat). */
    @JsonProperty("hid")
    private String hid;
    /** The session of the broadcast (the live class it belongs to). */
    @JsonProperty("sid")
    private String sid;
    @JsonProperty("conv_id")
    private String conv_id;
    @JsonProperty("owner_id")
    private String owner_id;
    /** The anchor's name. */
    @JsonProperty("presenter")
    private String presenter;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("banner_path")
    private String banner_path;
    /** When the broadcast begins (ISO time with its zone) and how long it lasts (seconds). */
    @JsonProperty("begin_time")
    private String begin_time;
    @JsonProperty("duration")
    private long duration;
    /** 0 not begun, 1 living, 2 ended. */
    @JsonProperty("broadcast_status")
    private int broadcast_status;
    /** 1 when viewers may ask to connect (join the anchor by voice and video). */
    @JsonProperty("connect_status")
    private int connect_status;
    /** 0 open, 1 with a password, 2 with an invitation code. */
    @JsonProperty("login_type")
    private long login_type;
    /** 1 when the video fills its view (cropped). */
    @JsonProperty("display")
    private int display;
    /** 1 when the banner shows over the player. */
    @JsonProperty("show_banner")
    private int show_banner;
    /** The part of the day it is held in: 0 all day, 1 morning, 2 afternoon. */
    @JsonProperty("slot_time")
    private int slot_time;
    @JsonProperty("scope_type")
    private int scope_type;
    /** 1 when the chat room is closed to viewers' words (only the anchor speaks). */
    @JsonProperty("forbid_word")
    private int forbid_word;
    /** 1 when the play screen shows no reminders over the player. */
    @JsonProperty("un_show")
    private int un_show;

    public VideoLiveBroadcast() {
    }

    /** The broadcast's own play addresses. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Param {
        @JsonProperty("playurl")
        private List<String> playurl;

        public List<String> getPlayurl() {
            return playurl;
        }
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public String getObject_id() {
        return object_id;
    }

    public boolean isVideoOpen() {
        return video_open;
    }

    public List<Integer> getWatch_type() {
        return watch_type;
    }

    /** The first watch type the broadcast offers, -1 when it names none. */
    @JsonIgnore
    public long getDefaultWatchType() {
        return watch_type == null || watch_type.isEmpty() ? -1 : watch_type.get(0);
    }

    /** The watch type being played (the watch request's answer), -1 before one is chosen. */
    @JsonIgnore
    public long getCurrentWatchType() {
        return playParams == null ? -1 : playParams.getCurrentWatchType();
    }

    /** The address to play: the watch request's, else the broadcast's first own address. */
    @JsonIgnore
    public String getPlayPath() {
        if (playParams != null && playParams.isVaild()) {
            return playParams.getPlayurl();
        }
        if (param != null && param.playurl != null && !param.playurl.isEmpty()) {
            return param.playurl.get(0);
        }
        return null;
    }

    public Param getParam() {
        return param;
    }

    public String getSeat_hid() {
        return seat_hid;
    }

    public void setSeat_hid(String seat_hid) {
        this.seat_hid = seat_hid;
    }

    public void setPlayParams(PlayParams playParams) {
        this.playParams = playParams;
    }

    public String getName() {
        return name;
    }

    public String getGid() {
        return gid;
    }

    public String getHid() {
        return hid;
    }

    public String getSid() {
        return sid;
    }

    public String getConv_id() {
        return conv_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getPresenter() {
        return presenter;
    }

    public String getSummary() {
        return summary;
    }

    public String getBannerPath() {
        return banner_path;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public long getDuration() {
        return duration;
    }

    public int getBroadcast_status() {
        return broadcast_status;
    }

    public void setBroadcast_status(int broadcast_status) {
        this.broadcast_status = broadcast_status;
    }

    @JsonIgnore
    public boolean isLiving() {
        return broadcast_status == 1;
    }

    public int getConnect_status() {
        return connect_status;
    }

    public long getLogin_type() {
        return login_type;
    }

    public int getDisplay() {
        return display;
    }

    public int getShow_banner() {
        return show_banner;
    }

    public int getSlot_time() {
        return slot_time;
    }

    public int getScope_type() {
        return scope_type;
    }

    public int getForbid_word() {
        return forbid_word;
    }

    @JsonIgnore
    public boolean isUnShow() {
        return un_show == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(title);
        dest.writeString(object_id);
        dest.writeInt(video_open ? 1 : 0);
        dest.writeList(watch_type);
        dest.writeStringList(param == null ? null : param.playurl);
        dest.writeString(seat_hid);
        dest.writeSerializable(playParams);
        dest.writeString(name);
        dest.writeString(gid);
        dest.writeString(hid);
        dest.writeString(sid);
        dest.writeString(conv_id);
        dest.writeString(owner_id);
        dest.writeString(presenter);
        dest.writeString(summary);
        dest.writeString(banner_path);
        dest.writeString(begin_time);
        dest.writeLong(duration);
        dest.writeInt(broadcast_status);
        dest.writeInt(connect_status);
        dest.writeLong(login_type);
        dest.writeInt(display);
        dest.writeInt(show_banner);
        dest.writeInt(slot_time);
        dest.writeInt(scope_type);
        dest.writeInt(un_show);
        dest.writeInt(forbid_word);
    }

    @SuppressWarnings("unchecked")
    protected VideoLiveBroadcast(Parcel in) {
        bid = in.readString();
        title = in.readString();
        object_id = in.readString();
        video_open = in.readInt() == 1;
        watch_type = in.readArrayList(Integer.class.getClassLoader());
        ArrayList<String> playurl = in.createStringArrayList();
        if (playurl != null) {
            param = new Param();
            param.playurl = playurl;
        }
        seat_hid = in.readString();
        playParams = (PlayParams) in.readSerializable();
        name = in.readString();
        gid = in.readString();
        hid = in.readString();
        sid = in.readString();
        conv_id = in.readString();
        owner_id = in.readString();
        presenter = in.readString();
        summary = in.readString();
        banner_path = in.readString();
        begin_time = in.readString();
        duration = in.readLong();
        broadcast_status = in.readInt();
        connect_status = in.readInt();
        login_type = in.readLong();
        display = in.readInt();
        show_banner = in.readInt();
        slot_time = in.readInt();
        scope_type = in.readInt();
        un_show = in.readInt();
        forbid_word = in.readInt();
    }

    public static final Creator<VideoLiveBroadcast> CREATOR = new Creator<VideoLiveBroadcast>() {
        @Override
        public VideoLiveBroadcast createFromParcel(Parcel in) {
            return new VideoLiveBroadcast(in);
        }

        @Override
        public VideoLiveBroadcast[] newArray(int size) {
            return new VideoLiveBroadcast[size];
        }
    };
}
