package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps BusinessCourseExamVo to business_course_exam_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class BusinessCourseExamVo_Adapter extends UncachedTableAdapter<BusinessCourseExamVo> {

    public BusinessCourseExamVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BusinessCourseExamVo.class, "business_course_exam_vo");
    }

    @Override
    public final BusinessCourseExamVo newInstance() {
        return new BusinessCourseExamVo();
    }
}
