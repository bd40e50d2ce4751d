/*
 * Adapts DataLayerModule.provideWqService to the Factory interface. Every get invokes the module
 * method and rejects a null result with NullPointerException, since the binding is not @Nullable.
 * The component obtains it via create, and caching is left to the ScopedProvider around it.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideWqServiceFactory
    implements Factory<DataLayer.WqService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideWqServiceFactory(DataLayerModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DataLayer.WqService get() {
    DataLayer.WqService provided = module.provideWqService();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.WqService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideWqServiceFactory(module);
  }
}
