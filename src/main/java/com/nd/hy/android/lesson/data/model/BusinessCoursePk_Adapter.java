package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps BusinessCoursePk to business_course_pk, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class BusinessCoursePk_Adapter extends UncachedTableAdapter<BusinessCoursePk> {

    public BusinessCoursePk_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, BusinessCoursePk.class, "business_course_pk");
    }

    @Override
    public final BusinessCoursePk newInstance() {
        return new BusinessCoursePk();
    }
}
