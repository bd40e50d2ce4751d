package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps BusinessCourseExamItem to business_course_exam_list, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class BusinessCourseExamItem_Adapter extends UncachedTableAdapter<BusinessCourseExamItem> {

    public BusinessCourseExamItem_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BusinessCourseExamItem.class, "business_course_exam_list");
    }

    @Override
    public final BusinessCourseExamItem newInstance() {
        return new BusinessCourseExamItem();
    }
}
