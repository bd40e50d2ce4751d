/*
 * Injects a PeriodBaseDialogFragment. It first delegates to the injector for
 * BaseCoreDialogFragment, then sets mDataLayer from its provider. Both collaborators are fixed at
 * construction and shared by every injection call.
 */
package com.nd.ele.android.exp.period.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodBaseDialogFragment_MembersInjector implements MembersInjector<PeriodBaseDialogFragment> {
  private final MembersInjector<BaseCoreDialogFragment> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public PeriodBaseDialogFragment_MembersInjector(
      MembersInjector<BaseCoreDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    // The asserts check that neither collaborator is null, but only when assertions are enabled at
    // runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public void injectMembers(PeriodBaseDialogFragment instance) {
    if (instance == null) {
      // A null target fails at once, before either collaborator is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so base-class members are filled before this class's
    // field.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again. The provider's scope decides whether the DataLayer
    // is shared or new.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same arguments.
   */
  public static MembersInjector<PeriodBaseDialogFragment> create(
      MembersInjector<BaseCoreDialogFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new PeriodBaseDialogFragment_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
