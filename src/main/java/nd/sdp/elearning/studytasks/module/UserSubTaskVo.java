package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A sub task of the user's task: what to study (link, type, cover, tag), its state (0 not started, 1 underway, 2 not passed, 3 passed), whether it is locked or ended, its deadline and period (1 once, 2 daily, 3 weekdays, 4 weekly, 5 monthly) and the study detail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSubTaskVo implements Serializable {

    @JsonProperty("task_id")
    private String taskId;

    @JsonProperty("sub_task_id")
    private String subTaskId;

    @JsonProperty("activity_id")
    private String activityId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("cover")
    private String cover;

    @JsonProperty("tag")
    private String tag;

    @JsonProperty("link")
    private String link;

    @JsonProperty("status")
    private int status;

    @JsonProperty("lock")
    private boolean lock;

    @JsonProperty("ended")
    private boolean ended;

    @JsonProperty("end_time")
    private String endTime;

    @JsonProperty("period")
    private int period;

    @JsonProperty("study_detail")
    private UserStudyDetail userStudyDetail;

    public String getTaskId() {
        return taskId;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public String getLink() {
        return link;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean getEnded() {
        return ended;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPeriod() {
        return period;
    }

    public UserStudyDetail getUserStudyDetail() {
        return userStudyDetail;
    }
}
