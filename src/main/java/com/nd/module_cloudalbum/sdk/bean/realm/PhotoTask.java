package com.nd.module_cloudalbum.sdk.bean.realm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * A photo task (a task that asks users to upload photos): the photos uploaded for it carry its
 * id and name, and its name in each language.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoTask implements Serializable {

    @JsonProperty("task_id")
    private String taskId;

    @JsonProperty("task_name")
    private String taskName;

    @JsonProperty("task_name_multi")
    private TaskNameMulti taskNameMulti;

    public PhotoTask() {
    }

    public PhotoTask(String taskId, String taskName, TaskNameMulti taskNameMulti) {
        this.taskId = taskId;
        this.taskName = taskName;
        this.taskNameMulti = taskNameMulti;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public TaskNameMulti getTaskNameMulti() {
        return taskNameMulti;
    }

    /** The task's name by language code. */
    public static class TaskNameMulti implements Serializable {
        @JsonProperty("map")
        private Map<String, String> map;

        public Map<String, String> getMap() {
            return map;
        }
    }
}
