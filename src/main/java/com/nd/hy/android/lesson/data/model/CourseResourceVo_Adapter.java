package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseResourceVo to course_resource_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseResourceVo_Adapter extends UncachedTableAdapter<CourseResourceVo> {

    public CourseResourceVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseResourceVo.class, "course_resource_vo");
    }

    @Override
    public final CourseResourceVo newInstance() {
        return new CourseResourceVo();
    }
}
