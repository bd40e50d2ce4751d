package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseCatalog to course_catalog, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseCatalog_Adapter extends UncachedTableAdapter<CourseCatalog> {

    public CourseCatalog_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseCatalog.class, "course_catalog");
    }

    @Override
    public final CourseCatalog newInstance() {
        return new CourseCatalog();
    }
}
