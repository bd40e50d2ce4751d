package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseVRProgress to course_vr_progress, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseVRProgress_Adapter extends UncachedTableAdapter<CourseVRProgress> {

    public CourseVRProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseVRProgress.class, "course_vr_progress");
    }

    @Override
    public final CourseVRProgress newInstance() {
        return new CourseVRProgress();
    }
}
