/*
 * Dagger factory held as a single enum constant that create shares. Each get call builds a new
 * FactoryDataProviderImpl.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public enum FactoryDataProviderImpl_Factory implements Factory<FactoryDataProviderImpl> {
  INSTANCE;

  FactoryDataProviderImpl_Factory() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public FactoryDataProviderImpl get() {
    return new FactoryDataProviderImpl();
  }

  public static Factory<FactoryDataProviderImpl> create() {
    return INSTANCE;
  }
}
