package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Maps CourseCatalogVo to course_catalog_vo, a table no lesson code reads or writes (see {@link UncachedTableAdapter}).
 */
public final class CourseCatalogVo_Adapter extends UncachedTableAdapter<CourseCatalogVo> {

    public CourseCatalogVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition, CourseCatalogVo.class, "course_catalog_vo");
    }

    @Override
    public final CourseCatalogVo newInstance() {
        return new CourseCatalogVo();
    }
}
