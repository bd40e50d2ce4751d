package com.raizlabs.android.dbflow.config;

/**
 * The course SDK's database (CourseDatabase of com.nd.hy.android.elearning.course), as
 * FlowManager.initModule loads it.
 */
public final class EleCourseSdkGeneratedDatabaseHolder extends DatabaseHolder {

    public EleCourseSdkGeneratedDatabaseHolder() {
        new EleCourseDatabaseCourseDatabase_Database(this);
    }
}
