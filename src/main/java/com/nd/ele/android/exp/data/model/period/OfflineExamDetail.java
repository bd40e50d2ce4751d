/*
 * Describes one offline exam as read from JSON: schedule, place and coordinates, pass and total
 * score, room counts, the current user's enrollment status code and result record, sharing,
 * favourite state and view config. Apart from plain getters it derives two decisions: isNeedEnroll
 * from statusCode, and isShowScore from enableRoomCount and examStatus. Only the favourite fields
 * have setters, so favourite state can change locally after loading while every other value stays
 * as received. Because the class is Serializable, every nested type it holds must also be
 * serializable for the whole object to pass through Java serialization.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.BizViewConfig;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class OfflineExamDetail implements Serializable {

    /*********************************************************************************************************
     * 离线考试活动状态码：
     * -1:未登录
     * 0:不需要报名
     * 1:可以报名
     * 3:审核拒绝
     * 10:已报名
     *********************************************************************************************************/
    public final static int STATUS_CODE_UNLOGIN = -1;
    /**
     * isNeedEnroll returns false only for this 0 and for 10; every other code, including -1, 1, 3
     * or any unlisted value, counts as needing enrollment.
     */
    public final static int STATUS_CODE_CAN_NOT_NEED_ENROLL = 0;
    public final static int STATUS_CODE_CAN_ENROLL = 1;
    public final static int STATUS_CODE_AUDITING_REFUSE = 3;
    public final static int STATUS_CODE_ENROLLED = 10;


    /**
     * Values for examStatus. In this class only EXAM_STATUS_END is read, by isShowScore, and a
     * missing exam_status key reads as 0, the stand-by value.
     */
    public final static int EXAM_STATUS_STAND_BY = 0;
    public final static int EXAM_STATUS_ONGOING = 1;
    public final static int EXAM_STATUS_END = 2;

    @JsonProperty("id")
    private String id;

    @JsonProperty("project_id")
    private long projectId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("cover_id")
    private String coverId;

    @JsonProperty("description")
    private String description;

    /**
     * Scores are floats, so fractional values such as 59.5 are kept; compare them with a tolerance
     * rather than exact equality.
     */
    @JsonProperty("pass_score")
    private float passScore;

    @JsonProperty("total_score")
    private float totalScore;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("location")
    private String location;

    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;

    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;

    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;

    @JsonProperty("enabled")
    private boolean enabled;

    @JsonProperty("context_id")
    private String contextId;

    /**
     * Null, not an empty list, when the JSON has no attachments key, so check before iterating.
     */
    @JsonProperty("attachments")
    private List<Attachment> attachments;

    @JsonProperty("allow_room_multiple_choose")
    private boolean allowRoomMultipleChoose;

    @JsonProperty("create_user_id")
    private long createUserId;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user_id")
    private long updateUserId;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("action_rule")
    private String actionRule;

    /**
     * Coordinates default to 0.0 when missing, which is itself a valid point, so 0,0 cannot be
     * used to detect absent coordinates.
     */
    @JsonProperty("longitude")
    private double longitude;

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("detail_location")
    private String detailLocation;

    @JsonProperty("allow_user_quit")
    private boolean allowUserQuit;

    @JsonProperty("cover_url")
    private String coverUrl;

    @JsonProperty("is_accessed")
    private boolean isAccessed;

    @JsonProperty("has_enroll_voucher")
    private boolean hasEnrollVoucher;

    @JsonProperty("can_scan_user_enroll_voucher")
    private boolean canScanUserEnrollVoucher;

    /**
     * A missing status_code leaves 0, which isNeedEnroll reads as no enrollment needed.
     */
    @JsonProperty("status_code")
    private int statusCode;

    @JsonProperty("total_room_count")
    private int totalRoomCount;

    /**
     * An enableRoomCount of 0 makes isShowScore return true whatever examStatus holds.
     */
    @JsonProperty("enable_room_count")
    private int enableRoomCount;

    @JsonProperty("is_any_room_user")
    private boolean isAnyRoomUser;

    /**
     * This user's exam record, null when exam_user_vo is absent from the JSON.
     */
    @JsonProperty("exam_user_vo")
    private OfflineExamUser examUser;

    @JsonProperty("share_link")
    private ShareLink shareLink;

    @JsonProperty("exam_status")
    private int examStatus;

    @JsonProperty("is_fav")
    private boolean isFav;

    @JsonProperty("fav_id")
    private int favId;

    @JsonProperty("biz_view_config_vo")
    private BizViewConfig bizViewConfigVo;

    public OfflineExamDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getDescription() {
        return description;
    }

    public float getPassScore() {
        return passScore;
    }

    public float getTotalScore() {
        return totalScore;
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

    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
    }

    public boolean getIsEnabled() {
        return enabled;
    }

    public String getContextId() {
        return contextId;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public boolean getIsAllowRoomMultipleChoose() {
        return allowRoomMultipleChoose;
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

    public String getActionRule() {
        return actionRule;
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

    public boolean getIsAllowUserQuit() {
        return allowUserQuit;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public boolean getIsHasEnrollVoucher() {
        return hasEnrollVoucher;
    }

    public boolean getIsCanScanUserEnrollVoucher() {
        return canScanUserEnrollVoucher;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotalRoomCount() {
        return totalRoomCount;
    }

    public int getEnableRoomCount() {
        return enableRoomCount;
    }

    public boolean getIsAnyRoomUser() {
        return isAnyRoomUser;
    }

    public OfflineExamUser getExamUser() {
        return examUser;
    }

    public ShareLink getShareLink() {
        return shareLink;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public boolean getIsFav() {
        return isFav;
    }

    /**
     * Changes only this in-memory copy; together with setFavId it is the only way to alter state
     * after loading.
     */
    public void setFav(boolean fav) {
        isFav = fav;
    }

    public int getFavId() {
        return favId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }

    public BizViewConfig getBizViewConfigVo() {
        return bizViewConfigVo;
    }

    /**
     * True unless the code is 0 or 10: for example 1 or 3 give true, 10 gives false, and -1 also
     * gives true. A caller that must treat -1 differently has to test statusCode itself.
     */
    public boolean isNeedEnroll() {
        return statusCode != STATUS_CODE_CAN_NOT_NEED_ENROLL && statusCode != STATUS_CODE_ENROLLED;
    }

    /**
     * Shows the score when no room is enabled, and otherwise only after the exam ends. For
     * example, enableRoomCount 0 gives true; enableRoomCount 3 with examStatus 1 gives false; with
     * examStatus 2 it gives true.
     */
    public boolean isShowScore() {
        boolean isShowScore = false;
        if (getEnableRoomCount() == 0) {
            isShowScore = true;
        } else {
            if (getExamStatus() == EXAM_STATUS_END) {
                isShowScore = true;
            }
        }
        return isShowScore;
    }

    /**
     * Read-only entry of the attachments array; it is Serializable so the enclosing list can go
     * through Java serialization together with the detail.
     */
    public static class Attachment implements Serializable {
        @JsonProperty("id")
        private String id;

        @JsonProperty("name")
        private String name;

        @JsonProperty("size")
        private long size;

        @JsonProperty("description")
        private String description;

        @JsonProperty("url")
        private String url;

        @JsonProperty("preview_url")
        private String previewUrl;

        /**
         * No-arg constructor used by Jackson to build each attachment before filling its fields.
         */
        public Attachment() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getSize() {
            return size;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
