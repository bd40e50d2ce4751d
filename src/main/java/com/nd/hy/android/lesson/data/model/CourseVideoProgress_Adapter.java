package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseVideoProgress to course_video_progress, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseVideoProgress_Adapter extends UncachedTableAdapter<CourseVideoProgress> {

    public CourseVideoProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseVideoProgress.class, "course_video_progress");
    }

    @Override
    public final CourseVideoProgress newInstance() {
        return new CourseVideoProgress();
    }
}
