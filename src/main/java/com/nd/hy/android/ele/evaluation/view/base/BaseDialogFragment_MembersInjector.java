/*
 * Fills the injected fields of a BaseDialogFragment in two steps: the AbsRxHermesDialogFragment
 * injector handles inherited fields, then mDataLayer is set from its provider. Both dependencies
 * are kept in final fields, and create builds an instance from them.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import com.nd.hy.android.ele.evaluation.service.DataLayer;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final MembersInjector<AbsRxHermesDialogFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public BaseDialogFragment_MembersInjector(
      MembersInjector<AbsRxHermesDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A null target fails at once with NullPointerException, before either injector or the
    // provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection gets its DataLayer from provider.get(), so whether instances are shared
    // depends on the provider.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<BaseDialogFragment> create(
      MembersInjector<AbsRxHermesDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
