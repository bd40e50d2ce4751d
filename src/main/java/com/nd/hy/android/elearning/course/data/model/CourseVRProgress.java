package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** The study progress of a course VR resource that waits to be uploaded (table course_vr_progress). */
public class CourseVRProgress extends BaseModel {

    private String courseId;
    private String vrId;
    private ProgressData progressData;

    public String getCourseId() {
        return courseId;
    }


    public String getVrId() {
        return vrId;
    }


    public ProgressData getProgressData() {
        return progressData;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }

    public void setProgressData(ProgressData progressData) {
        this.progressData = progressData;
    }

}
