package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseQueryItem to course_query_list, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseQueryItem_Adapter extends UncachedTableAdapter<CourseQueryItem> {

    public CourseQueryItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseQueryItem.class, "course_query_list");
    }

    @Override
    public final CourseQueryItem newInstance() {
        return new CourseQueryItem();
    }
}
