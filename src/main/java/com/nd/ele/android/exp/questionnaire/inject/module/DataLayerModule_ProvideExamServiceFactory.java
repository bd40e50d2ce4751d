/*
 * Dagger factory for the ExamService binding, holding the module and returning whatever
 * DataLayerModule.provideExamService builds.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideExamServiceFactory implements Factory<DataLayer.ExamService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideExamServiceFactory(DataLayerModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
    System.out.println(ImAppFix.class);
}
  }
  
  /**
   * No caching happens here: each call asks the module again, which creates a new ExamManager, and
   * a null result raises NullPointerException because the binding is non-nullable.
   */
  @Override
  public DataLayer.ExamService get() {  
    DataLayer.ExamService provided = module.provideExamService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  public static Factory<DataLayer.ExamService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideExamServiceFactory(module);
  }
}
