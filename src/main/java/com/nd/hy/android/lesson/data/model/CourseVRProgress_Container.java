package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/**
 * The container form of CourseVRProgress, which the lesson database's definition registers.
 */
public final class CourseVRProgress_Container extends ModelContainerAdapter<CourseVRProgress> {

    public CourseVRProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CourseVRProgress> getModelClass() {
        return CourseVRProgress.class;
    }
}
