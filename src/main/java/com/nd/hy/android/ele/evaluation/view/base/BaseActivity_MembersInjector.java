/*
 * Fills the injected fields of a BaseActivity: the supertype injector runs first for
 * AbsRxCompatActivity fields, then mDataLayer is taken from its provider. create is a static
 * factory that builds the same injector from the two dependencies.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.hermes.frame.view.AbsRxCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<AbsRxCompatActivity> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AbsRxCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so fields declared higher in the hierarchy are set before this
    // class's own; each call asks the provider anew for a DataLayer.
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<AbsRxCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
