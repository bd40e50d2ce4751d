/*
 * Injects a BaseFragment: BaseEleFragment's injector runs on the instance first, then mDataLayer
 * is assigned from the DataLayer provider. The static create method is a shorthand for the
 * constructor with the same two arguments.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.hy.android.ele.evaluation.service.DataLayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<BaseEleFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<BaseEleFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    // These asserts only run when the JVM has assertions enabled; without them a null dependency
    // is stored and only fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseFragment> create(
      MembersInjector<BaseEleFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
