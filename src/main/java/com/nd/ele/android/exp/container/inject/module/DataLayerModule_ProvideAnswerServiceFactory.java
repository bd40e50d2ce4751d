/*
 * Adapts DataLayerModule.provideAnswerService to the Factory interface. get calls the module
 * method on every call and throws NullPointerException when it returns null, since the binding is
 * not @Nullable. The component reaches it through create and wraps it in a ScopedProvider for
 * reuse.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DataLayerModule_ProvideAnswerServiceFactory
    implements Factory<DataLayer.AnswerService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideAnswerServiceFactory(DataLayerModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DataLayer.AnswerService get() {
    DataLayer.AnswerService provided = module.provideAnswerService();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataLayer.AnswerService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideAnswerServiceFactory(module);
  }
}
