/*
 * Dagger factory that yields the ChannelApiService binding by delegating to
 * DataLayerModule.provideChannelApiService on the module instance it holds.
 */
package com.nd.ele.android.exp.questionnaire.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideChannelApiServiceFactory implements Factory<DataLayer.ChannelApiService> {
  private final DataLayerModule module;
  
  public DataLayerModule_ProvideChannelApiServiceFactory(DataLayerModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
    System.out.println(ImAppFix.class);
}
  }
  
  /**
   * Calls the module each time, so this factory alone does not cache and each call yields a new
   * ChannelManager; a null result is rejected with NullPointerException since the binding is not
   * marked nullable.
   */
  @Override
  public DataLayer.ChannelApiService get() {  
    DataLayer.ChannelApiService provided = module.provideChannelApiService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  public static Factory<DataLayer.ChannelApiService> create(DataLayerModule module) {  
    return new DataLayerModule_ProvideChannelApiServiceFactory(module);
  }
}
