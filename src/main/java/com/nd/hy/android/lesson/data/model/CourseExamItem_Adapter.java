package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseExamItem to course_exam_list, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseExamItem_Adapter extends UncachedTableAdapter<CourseExamItem> {

    public CourseExamItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseExamItem.class, "course_exam_list");
    }

    @Override
    public final CourseExamItem newInstance() {
        return new CourseExamItem();
    }
}
