package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseUserDisplayItem to course_user_display_list, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseUserDisplayItem_Adapter extends UncachedTableAdapter<CourseUserDisplayItem> {

    public CourseUserDisplayItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseUserDisplayItem.class, "course_user_display_list");
    }

    @Override
    public final CourseUserDisplayItem newInstance() {
        return new CourseUserDisplayItem();
    }
}
