package com.nd.sdp.ele.android.video.core.model;

import java.io.Serializable;

/** One playable file of a video: its address, quality, type, audio track and start position. */
public class Video implements Serializable {

    /** The container of the file, from its address. */
    public enum Type {
        Mp4("mp4"), f4v("f4v"), flv("flv"), mp3("mp3"), M3U8("m3u8"), unknown("unknown");

        private final String mTypeName;

        Type(String typeName) {
            mTypeName = typeName;
        }

        /** The type as the support lists name it (e.g. "mp4"). */
        public String getTypeName() {
            return mTypeName;
        }
    }

    /** Where playing starts: the last position the player kept (Auto) or the one given (Manual). */
    public enum LastPositionType {
        Auto, Manual
    }

    private String mVideoId;
    private String mVideoUrl;
    private String mOriginVideoUrl;
    private String mTitle;
    private Quality mQuality = Quality.Standard;
    private Type mType = Type.unknown;
    private long mLastPosition;
    private LastPositionType mLastPositionType = LastPositionType.Auto;
    private String mLanguage;
    private int mAudioIndex;
    private boolean mLocal;
    private String mKey;
    private String mCipher;
    private long mOriginLength;
    private Object mTag;
    private HwAcceleration mHwAcceleration = HwAcceleration.HW_ACCELERATION_AUTOMATIC;

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public String getOriginVideoUrl() {
        return mOriginVideoUrl;
    }

    public void setOriginVideoUrl(String originVideoUrl) {
        mOriginVideoUrl = originVideoUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Quality getQuality() {
        return mQuality;
    }

    public void setQuality(Quality quality) {
        mQuality = quality;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public long getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(long lastPosition) {
        mLastPosition = lastPosition;
    }

    public LastPositionType getLastPositionType() {
        return mLastPositionType;
    }

    public void setLastPositionType(LastPositionType lastPositionType) {
        mLastPositionType = lastPositionType;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public int getAudioIndex() {
        return mAudioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        mAudioIndex = audioIndex;
    }

    /** True for a downloaded file: no network notice applies to it. */
    public boolean isLocal() {
        return mLocal;
    }

    public void setLocal(boolean local) {
        mLocal = local;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getCipher() {
        return mCipher;
    }

    public void setCipher(String cipher) {
        mCipher = cipher;
    }

    public long getOriginLength() {
        return mOriginLength;
    }

    public void setOriginLength(long originLength) {
        mOriginLength = originLength;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public HwAcceleration getHwAcceleration() {
        return mHwAcceleration;
    }

    public void setHwAcceleration(HwAcceleration hwAcceleration) {
        mHwAcceleration = hwAcceleration;
    }
}
