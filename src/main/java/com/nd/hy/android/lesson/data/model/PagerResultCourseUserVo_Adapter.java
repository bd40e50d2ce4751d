package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps PagerResultCourseUserVo to pager_result_course_user_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class PagerResultCourseUserVo_Adapter extends UncachedTableAdapter<PagerResultCourseUserVo> {

    public PagerResultCourseUserVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, PagerResultCourseUserVo.class, "pager_result_course_user_vo");
    }

    @Override
    public final PagerResultCourseUserVo newInstance() {
        return new PagerResultCourseUserVo();
    }
}
