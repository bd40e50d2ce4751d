package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps BatchResultVoBusinessCourseUserVo to batch_result_vo_business_course_user_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class BatchResultVoBusinessCourseUserVo_Adapter extends UncachedTableAdapter<BatchResultVoBusinessCourseUserVo> {

    public BatchResultVoBusinessCourseUserVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BatchResultVoBusinessCourseUserVo.class, "batch_result_vo_business_course_user_vo");
    }

    @Override
    public final BatchResultVoBusinessCourseUserVo newInstance() {
        return new BatchResultVoBusinessCourseUserVo();
    }
}
