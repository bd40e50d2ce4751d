/*
 * Dagger factory for the QuestionnaireGatewayService binding; it wraps the module instance, and
 * its get result has the type that the DataLayer factory's gateway Provider expects.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideQuestionnaireGatewayServiceFactory implements Factory<DataLayer.QuestionnaireGatewayService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideQuestionnaireGatewayServiceFactory(DataLayerModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
    System.out.println(ImAppFix.class);
}
  }
  
  /**
   * Each call runs provideQuestionnaireGatewayService, so a new QuestionnaireGatewayManager is
   * returned every time and single-instance behavior has to come from whatever scopes this
   * factory. A null is refused with NullPointerException.
   */
  @Override
  public DataLayer.QuestionnaireGatewayService get() {  
    DataLayer.QuestionnaireGatewayService provided = module.provideQuestionnaireGatewayService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  public static Factory<DataLayer.QuestionnaireGatewayService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideQuestionnaireGatewayServiceFactory(module);
  }
}
