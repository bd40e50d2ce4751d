package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseDocProgress to course_doc_progress, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseDocProgress_Adapter extends UncachedTableAdapter<CourseDocProgress> {

    public CourseDocProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseDocProgress.class, "course_doc_progress");
    }

    @Override
    public final CourseDocProgress newInstance() {
        return new CourseDocProgress();
    }
}
