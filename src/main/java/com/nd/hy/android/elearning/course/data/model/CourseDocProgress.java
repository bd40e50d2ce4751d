package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** The study progress of a course document that waits to be uploaded (table course_doc_progress). */
public class CourseDocProgress extends BaseModel {

    private String courseId;
    private String docId;
    private ProgressData progressData;

    public String getCourseId() {
        return courseId;
    }


    public String getDocId() {
        return docId;
    }


    public ProgressData getProgressData() {
        return progressData;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setProgressData(ProgressData progressData) {
        this.progressData = progressData;
    }

}
