/*
 * Dagger factory for the DataLayer binding: it keeps the module plus one Provider per service and,
 * on each get, pulls all four services and passes them to DataLayerModule.provideDataLayer.
 * Providers rather than instances are stored, so services are obtained only when a DataLayer is
 * requested, and whether they are shared or rebuilt depends on the providers supplied.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;
  private final Provider<DataLayer.QuestionnaireGatewayService> questionnaireGatewayServiceProvider;
  private final Provider<DataLayer.ExamService> examServiceProvider;
  private final Provider<DataLayer.ChannelApiService> channelApiServiceProvider;
  private final Provider<DataLayer.QuestionnaireServiceService> questionnaireServiceServiceProvider;
  
  /**
   * The assertions only run when the VM enables them, so a null argument is otherwise stored as is
   * and only fails once get dereferences it.
   */
  public DataLayerModule_ProvideDataLayerFactory(DataLayerModule module, Provider<DataLayer.QuestionnaireGatewayService> questionnaireGatewayServiceProvider, Provider<DataLayer.ExamService> examServiceProvider, Provider<DataLayer.ChannelApiService> channelApiServiceProvider, Provider<DataLayer.QuestionnaireServiceService> questionnaireServiceServiceProvider) {  
    assert module != null;
    this.module = module;
    assert questionnaireGatewayServiceProvider != null;
    this.questionnaireGatewayServiceProvider = questionnaireGatewayServiceProvider;
    assert examServiceProvider != null;
    this.examServiceProvider = examServiceProvider;
    assert channelApiServiceProvider != null;
    this.channelApiServiceProvider = channelApiServiceProvider;
    assert questionnaireServiceServiceProvider != null;
    this.questionnaireServiceServiceProvider = questionnaireServiceServiceProvider;
    if (Boolean.FALSE) {
    System.out.println(ImAppFix.class);
}
  }
  
  /**
   * Arguments are fetched in the order gateway, exam, channel, questionnaire service, matching
   * provideDataLayer's parameter list; each call builds a new DataLayer through the module, and a
   * null from the module becomes a NullPointerException.
   */
  @Override
  public DataLayer get() {  
    DataLayer provided = module.provideDataLayer(questionnaireGatewayServiceProvider.get(), examServiceProvider.get(), channelApiServiceProvider.get(), questionnaireServiceServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  /**
   * Static entry point equivalent to the constructor, taking the same five arguments in the same
   * order.
   */
  public static Factory<DataLayer> create(DataLayerModule module, Provider<DataLayer.QuestionnaireGatewayService> questionnaireGatewayServiceProvider, Provider<DataLayer.ExamService> examServiceProvider, Provider<DataLayer.ChannelApiService> channelApiServiceProvider, Provider<DataLayer.QuestionnaireServiceService> questionnaireServiceServiceProvider) {  
    return new DataLayerModule_ProvideDataLayerFactory(module, questionnaireGatewayServiceProvider, examServiceProvider, channelApiServiceProvider, questionnaireServiceServiceProvider);
  }
}
