package com.nd.sdp.live.core.play.entity;

/**
 * What the play screen knows of the live it plays: live or replay, the broadcast, its anchor, its
 * IM conversation and its reward kind.
 */
public class LivePlayMsg {
    private boolean live;
    private String objectId;
    private String zhuboId;
    private String zhuboName;
    private String convid;
    private String rewardType;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** The broadcast (or replay) id. */
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /** The anchor's user id. */
    public String getZhuboId() {
        return zhuboId;
    }

    public void setZhuboId(String zhuboId) {
        this.zhuboId = zhuboId;
    }

    public String getZhuboName() {
        return zhuboName;
    }

    public void setZhuboName(String zhuboName) {
        this.zhuboName = zhuboName;
    }

    /** The IM conversation of the live's chat room. */
    public String getConvid() {
        return convid;
    }

    public void setConvid(String convid) {
        this.convid = convid;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
