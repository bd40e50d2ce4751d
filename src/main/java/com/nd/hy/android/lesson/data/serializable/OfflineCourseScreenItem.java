package com.nd.hy.android.lesson.data.serializable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * One screening (room) of an offline course, as the offline course service lists it; passed
 * between the screening pages in a bundle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineCourseScreenItem implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("location")
    private String location;
    @JsonProperty("detail_location")
    private String detailLocation;
    @JsonProperty("description")
    private String description;
    /** the room's own status: 0 stand-by, 1 ongoing, 2 ended */
    @JsonProperty("room_status")
    private int roomStatus;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("latitude")
    private double latitude;
    /** the user's place in the room (as the gateway sees it): in the room, holding its voucher, in its sign-in range */
    @JsonProperty("is_room_user")
    private boolean isRoomUser;
    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucher;
    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;
    /** 0: joined directly; otherwise by enrolment */
    @JsonProperty("enroll_type")
    private int enrollType;

    public String getId() {
        return id;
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

    public String getDetailLocation() {
        return detailLocation;
    }

    public String getDescription() {
        return description;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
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

    public int getEnrollType() {
        return enrollType;
    }

    /** Stores a screening list in one column as its JSON (OfflineCourseScreens' items). */
    public static class ScreenItemListConverter extends TypeConverter<String, List<OfflineCourseScreenItem>> {

        @Override
        public String getDBValue(List<OfflineCourseScreenItem> model) {
            return model == null ? null : ObjectMapperUtils.writeValueAsString(model);
        }

        @Override
        public List<OfflineCourseScreenItem> getModelValue(String data) {
            if (data == null) {
                return null;
            }
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(data,
                        ObjectMapperUtils.constructParametricType(List.class, OfflineCourseScreenItem.class));
            } catch (IOException e) {
                return null;
            }
        }
    }
}
