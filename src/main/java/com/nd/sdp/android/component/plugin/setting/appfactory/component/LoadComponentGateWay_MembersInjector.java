/*
 * Dagger member injector that sets the mComponentLoader field of a LoadComponentGateWay from a
 * Provider of IComponentLoader. It is built through create or the constructor with a non-null
 * provider, and injectMembers is then called once per instance. The static injectMComponentLoader
 * makes the same assignment without needing an injector object.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadComponentGateWay_MembersInjector implements MembersInjector<LoadComponentGateWay> {
  private final Provider<IComponentLoader> mComponentLoaderProvider;

  public LoadComponentGateWay_MembersInjector(Provider<IComponentLoader> mComponentLoaderProvider) {
    assert mComponentLoaderProvider != null;
    this.mComponentLoaderProvider = mComponentLoaderProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<LoadComponentGateWay> create(
      Provider<IComponentLoader> mComponentLoaderProvider) {
    return new LoadComponentGateWay_MembersInjector(mComponentLoaderProvider);
  }

  @Override
  public void injectMembers(LoadComponentGateWay instance) {
    // A null instance fails here with an NPE before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call goes to the provider again, so the provider's binding decides whether instances
    // share one loader.
    instance.mComponentLoader = mComponentLoaderProvider.get();
  }

  public static void injectMComponentLoader(LoadComponentGateWay instance,
      Provider<IComponentLoader> mComponentLoaderProvider) {
    instance.mComponentLoader = mComponentLoaderProvider.get();
  }
}
