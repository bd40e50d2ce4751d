package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * A study task of the user: name, cover, end time, status (0 not started, 1 underway, 2 not
 * passed, 3 passed, 4 ended) and its number of sub tasks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTaskVo implements Serializable {

    @JsonProperty("task_id")
    private String taskId;
    @JsonProperty("task_name")
    private String taskName;
    @JsonProperty("task_cover")
    private String taskCover;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("status")
    private int status;
    @JsonProperty("sub_task_count")
    private int subTaskCount;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskCover() {
        return taskCover;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public int getSubTaskCount() {
        return subTaskCount;
    }

    /** Keeps a task list in one text column. */
    public static class ListConverter extends TypeConverter<String, List<UserTaskVo>> {

        @Override
        public String getDBValue(List<UserTaskVo> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<UserTaskVo> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, UserTaskVo.class);
        }
    }
}
