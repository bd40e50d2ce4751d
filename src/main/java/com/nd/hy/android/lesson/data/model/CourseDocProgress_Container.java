package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/**
 * The container form of CourseDocProgress, which the lesson database's definition registers.
 */
public final class CourseDocProgress_Container extends ModelContainerAdapter<CourseDocProgress> {

    public CourseDocProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseDocProgress> getModelClass() {
        return CourseDocProgress.class;
    }
}
