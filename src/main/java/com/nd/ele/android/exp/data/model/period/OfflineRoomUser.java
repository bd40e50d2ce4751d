/*
 * Holds the current user's record in one offline exam room as read from JSON, linking room, exam
 * and user ids with score, pass flag, remark, comment and audit fields. It mirrors OfflineExamUser
 * but adds roomId and has no evaluate time, and it exposes getters only.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class OfflineRoomUser implements Serializable {

    @JsonProperty("id")
    private String id;

    /**
     * Room id as a string, matching the string id of OfflineExamRoomDetail.
     */
    @JsonProperty("room_id")
    private String roomId;

    @JsonProperty("offline_exam_id")
    private String offlineExamId;

    @JsonProperty("user_id")
    private long userId;

    /**
     * The Float stays null when no score was sent; check before unboxing, since unboxing null
     * throws NullPointerException.
     */
    @JsonProperty("score")
    private Float score;

    @JsonProperty("remark")
    private String remark;

    /**
     * Holds null, true or false; a missing passed key leaves null rather than false.
     */
    @JsonProperty("passed")
    private Boolean passed;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("create_user_id")
    private long createUserId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user_id")
    private long updateUserId;

    @JsonProperty("update_time")
    private String updateTime;

    public OfflineRoomUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public long getUserId() {
        return userId;
    }

    public Float getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getPassed() {
        return passed;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
