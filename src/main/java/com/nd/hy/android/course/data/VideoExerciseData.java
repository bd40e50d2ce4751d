package com.nd.hy.android.course.data;

import com.nd.hy.android.platform.course.core.model.ResourceType;

import java.io.Serializable;

/** The video and question point a video exercise was opened from, kept while the exercise runs. */
public class VideoExerciseData implements Serializable {

    private String courseId;
    private ResourceType resourcesType;
    private String resourceUuid;
    private String videoId;
    private String wordId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public ResourceType getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(ResourceType resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
