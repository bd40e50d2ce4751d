/*
 * Supplies the FakeProxyComponent held by one module instance. Each get calls the module again
 * without caching, and the module returns its single stored object.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.FakeProxyComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unused")
public final class FakeProxyModule_ProvideFakeProxyComponentFactory implements Factory<FakeProxyComponent> {
  private final FakeProxyModule module;

  public FakeProxyModule_ProvideFakeProxyComponentFactory(FakeProxyModule module) {  
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
  }

  @Override
  public FakeProxyComponent get() {  
    // A null from the module throws NullPointerException with this message here, before anything
    // is injected with it.
    return Preconditions.checkNotNull(
        module.provideFakeProxyComponent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FakeProxyComponent> create(FakeProxyModule module) {  
    return new FakeProxyModule_ProvideFakeProxyComponentFactory(module);
  }
}
