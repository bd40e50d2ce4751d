package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/** The container adapter of CourseVRProgress (progress kept as a model container of the course database). */
public final class CourseVRProgress_Container extends ModelContainerAdapter<CourseVRProgress> {

  public CourseVRProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseVRProgress> getModelClass() {
    return CourseVRProgress.class;
  }
}
