package nd.sdp.elearning.studytasks.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A task of the signed-in user as the task service gives it: name, introduction, order rule (0 free, 1 in order), read flag (0 unread), sub task counts and progress in percent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskVo implements Serializable {

    @JsonProperty("task_id")
    private String taskId;

    @JsonProperty("task_name")
    private String taskName;

    @JsonProperty("task_intro")
    private String taskIntro;

    @JsonProperty("order_require")
    private int orderRequire;

    @JsonProperty("is_read")
    private int isRead;

    @JsonProperty("sub_task_count")
    private int subTaskCount;

    @JsonProperty("finish_sub_task_count")
    private int finishSubTaskCount;

    @JsonProperty("process")
    private int process;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskIntro() {
        return taskIntro;
    }

    public int getOrderRequire() {
        return orderRequire;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getSubTaskCount() {
        return subTaskCount;
    }

    public int getFinishSubTaskCount() {
        return finishSubTaskCount;
    }

    public int getProcess() {
        return process;
    }
}
