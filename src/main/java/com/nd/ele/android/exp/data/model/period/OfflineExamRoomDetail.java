/*
 * Describes one room of an offline exam as read from JSON: schedule, address and coordinates,
 * enablement and sort order, and the current user's membership and voucher flags. It also holds
 * the room status, the enroll type and the user's OfflineRoomUser record. Jackson fills it through
 * the no-arg constructor, and it exposes getters only, so values stay as received. Constants are
 * provided for comparing roomStatus and enrollType, though no method here compares them.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class OfflineExamRoomDetail implements Serializable {

    /**
     * enrollType is compared against this; a missing enroll_type key also reads as 0, so such a
     * room looks as if it needs no enrollment.
     */
    public static final int ENROLL_TYPE_NO_NEED = 0 ;
    //0-待开始，1-进行中，2-已结束
    public static final int ROOM_STATUS_STAND_BY = 0;
    /**
     * roomStatus defaults to 0, ROOM_STATUS_STAND_BY, when the key is missing, so a missing status
     * reads as not yet started.
     */
    public static final int ROOM_STATUS_ONGOING = 1;
    public static final int ROOM_STATUS_END = 2;

    @JsonProperty("id")
    private String id;

    @JsonProperty("offline_exam_id")
    private String offlineExamId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("location")
    private String location;

    @JsonProperty("longitude")
    private double longitude;

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("detail_location")
    private String detailLocation;

    @JsonProperty("enable")
    private boolean enable;

    /**
     * Order value as sent; nothing here sorts rooms by it.
     */
    @JsonProperty("sort_number")
    private int sortNumber;

    @JsonProperty("create_user_id")
    private long createUserId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user_id")
    private long updateUserId;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("is_room_user")
    private boolean isRoomUser;

    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucher;

    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;

    @JsonProperty("room_status")
    private int roomStatus;

    @JsonProperty("enroll_type")
    private int enrollType;

    /**
     * The user's record in this room, null when room_user_vo is missing; OfflineRoomUser is
     * Serializable, as this class needs for its own serialization.
     */
    @JsonProperty("room_user_vo")
    private OfflineRoomUser roomUser;

    public OfflineExamRoomDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getOfflineExamId() {
        return offlineExamId;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    /**
     * Returns the enable field; the JSON key here is enable, while OfflineExamDetail reads
     * enabled.
     */
    public boolean getIsEnable() {
        return enable;
    }

    public int getSortNumber() {
        return sortNumber;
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

    public String getContextId() {
        return contextId;
    }

    public boolean getIsRoomUser() {
        return isRoomUser;
    }

    public boolean getHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    public boolean getCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public int getEnrollType() {
        return enrollType;
    }

    public OfflineRoomUser getRoomUser() {
        return roomUser;
    }
}
