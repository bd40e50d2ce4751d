package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

/** The container adapter of CourseDocProgress (progress kept as a model container of the course database). */
public final class CourseDocProgress_Container extends ModelContainerAdapter<CourseDocProgress> {

  public CourseDocProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseDocProgress> getModelClass() {
    return CourseDocProgress.class;
  }
}
