package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseInfo to course_info, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseInfo_Adapter extends UncachedTableAdapter<CourseInfo> {

    public CourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseInfo.class, "course_info");
    }

    @Override
    public final CourseInfo newInstance() {
        return new CourseInfo();
    }
}
