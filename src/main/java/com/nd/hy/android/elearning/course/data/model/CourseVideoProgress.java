package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** The study progress of a course video that waits to be uploaded (table course_video_progress). */
public class CourseVideoProgress extends BaseModel {

    private String courseId;
    private String videoId;
    private ProgressData progressData;

    public String getCourseId() {
        return courseId;
    }


    public String getVideoId() {
        return videoId;
    }


    public ProgressData getProgressData() {
        return progressData;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setProgressData(ProgressData progressData) {
        this.progressData = progressData;
    }

}
