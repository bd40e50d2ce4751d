/*
 * Supplies IFactoryDataProvider by taking a FactoryDataProviderImpl from the wrapped provider and
 * passing it through the module's static method. Nothing is cached: each get asks the wrapped
 * provider again, so an unscoped provider yields a new object per call.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.FactoryDataProviderImpl;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IFactoryDataProvider;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class FakeProxyModule_FactoryDataProviderFactory implements Factory<IFactoryDataProvider> {
  private final Provider<FactoryDataProviderImpl> factoryDataProvider;

  public FakeProxyModule_FactoryDataProviderFactory(
      Provider<FactoryDataProviderImpl> factoryDataProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside get.
    assert factoryDataProvider != null;
    this.factoryDataProvider = factoryDataProvider;
    if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
  }

  @Override
  public IFactoryDataProvider get() {  
    // A null result throws NullPointerException with this message instead of reaching an injected
    // field.
    return Preconditions.checkNotNull(
        FakeProxyModule.factoryDataProvider(factoryDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFactoryDataProvider> create(
      Provider<FactoryDataProviderImpl> factoryDataProvider) {  
    return new FakeProxyModule_FactoryDataProviderFactory(factoryDataProvider);
  }
}
