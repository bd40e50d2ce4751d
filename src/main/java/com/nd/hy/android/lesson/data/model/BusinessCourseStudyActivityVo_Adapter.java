package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps BusinessCourseStudyActivityVo to business_course_study_activity_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class BusinessCourseStudyActivityVo_Adapter extends UncachedTableAdapter<BusinessCourseStudyActivityVo> {

    public BusinessCourseStudyActivityVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BusinessCourseStudyActivityVo.class, "business_course_study_activity_vo");
    }

    @Override
    public final BusinessCourseStudyActivityVo newInstance() {
        return new BusinessCourseStudyActivityVo();
    }
}
