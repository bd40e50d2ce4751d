/*
 * Adapts DataLayerModule.provideExerciseCourseService to the Factory interface. get calls the
 * module method on each call and throws NullPointerException if it returns null, since the binding
 * is not @Nullable. The component uses create and wraps the factory in a ScopedProvider, so in
 * practice get runs once per component.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExerciseCourseServiceFactory
    implements Factory<DataLayer.ExerciseCourseService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExerciseCourseServiceFactory(DataLayerModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DataLayer.ExerciseCourseService get() {
    DataLayer.ExerciseCourseService provided = module.provideExerciseCourseService();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.ExerciseCourseService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideExerciseCourseServiceFactory(module);
  }
}
