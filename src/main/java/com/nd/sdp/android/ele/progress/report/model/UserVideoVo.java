/*
 * Carries one user's viewing record for a video, mirroring the document record but counting
 * seconds instead of pages. Jackson maps each snake_case key from the @JsonProperty annotations
 * onto a private field, and the getters and setters give direct access with no checks or derived
 * values. It extends DBFlow's BaseModel and so inherits that library's model base class.
 */
package com.nd.sdp.android.ele.progress.report.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserVideoVo extends BaseModel {

    @JsonProperty("id")
    private String  id;

    @JsonProperty("user_id")
    private String  userId;

    @JsonProperty("video_id")
    private String  videoId;

    /**
     * The int fields from player_pos down to watched_new_seconds stay 0 when their key is missing,
     * because Jackson leaves unset primitives at their Java default. A number beyond the int range
     * fails when it is read.
     */
    @JsonProperty("player_pos")
    private int playerPos;

    @JsonProperty("cost_seconds")
    private int costSeconds;

    @JsonProperty("watched_total_seconds")
    private int watchedTotalSeconds;

    @JsonProperty("watched_distinct_seconds")
    private int watchedDistinctSeconds;

    /**
     * watched_data stays a raw String, so whatever structure it holds is passed through unparsed.
     */
    @JsonProperty("watched_data")
    private String  watchedData;

    @JsonProperty("watched_new_seconds")
    private int watchedNewSeconds;

    /**
     * create_time and update_time are kept as text exactly as received, and nothing here parses
     * them into dates.
     */
    @JsonProperty("create_time")
    private String  createTime;

    @JsonProperty("update_time")
    private String  updateTime;

    /**
     * project_id is a long while every other id is a String, so its JSON value must read as a
     * number.
     */
    @JsonProperty("project_id")
    private long  projectId;

    @JsonProperty("context_id")
    private String  contextId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getPlayerPos() {
        return playerPos;
    }

    public void setPlayerPos(int playerPos) {
        this.playerPos = playerPos;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public void setCostSeconds(int costSeconds) {
        this.costSeconds = costSeconds;
    }

    public int getWatchedTotalSeconds() {
        return watchedTotalSeconds;
    }

    public void setWatchedTotalSeconds(int watchedTotalSeconds) {
        this.watchedTotalSeconds = watchedTotalSeconds;
    }

    public int getWatchedDistinctSeconds() {
        return watchedDistinctSeconds;
    }

    public void setWatchedDistinctSeconds(int watchedDistinctSeconds) {
        this.watchedDistinctSeconds = watchedDistinctSeconds;
    }

    public String getWatchedData() {
        return watchedData;
    }

    public void setWatchedData(String watchedData) {
        this.watchedData = watchedData;
    }

    public int getWatchedNewSeconds() {
        return watchedNewSeconds;
    }

    public void setWatchedNewSeconds(int watchedNewSeconds) {
        this.watchedNewSeconds = watchedNewSeconds;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

}
