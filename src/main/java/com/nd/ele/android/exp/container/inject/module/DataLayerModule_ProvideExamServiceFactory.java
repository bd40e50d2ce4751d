/*
 * Adapts DataLayerModule.provideExamService to the Factory interface. Each get calls the module
 * method again, returning a new ExamManager, and throws NullPointerException on a null result
 * because the binding is not @Nullable. The component wraps it in a ScopedProvider so only the
 * first result is kept.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory
    implements Factory<DataLayer.ExamService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DataLayer.ExamService get() {
    DataLayer.ExamService provided = module.provideExamService();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.ExamService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
