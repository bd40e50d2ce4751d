package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseActionRule to course_action_rule, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseActionRule_Adapter extends UncachedTableAdapter<CourseActionRule> {

    public CourseActionRule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseActionRule.class, "course_action_rule");
    }

    @Override
    public final CourseActionRule newInstance() {
        return new CourseActionRule();
    }
}
