/*
 * Dagger members injector for BaseExpCoreFragment: it runs the supertype injector and then fills
 * mDataLayer from its provider.
 */
package com.nd.ele.android.exp.core.base;

import com.nd.ele.android.exp.data.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseExpCoreFragment_MembersInjector implements MembersInjector<BaseExpCoreFragment> {
  private final MembersInjector<BaseCoreFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseExpCoreFragment_MembersInjector(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise nulls
    // are stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseExpCoreFragment instance) {
    // A null instance fails fast with a clear message instead of failing later inside the
    // supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected first, then mDataLayer takes whatever the provider
    // returns on this call.
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseExpCoreFragment> create(
      MembersInjector<BaseCoreFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseExpCoreFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
