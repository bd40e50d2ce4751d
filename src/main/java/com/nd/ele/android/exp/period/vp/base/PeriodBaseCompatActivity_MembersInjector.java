/*
 * Injects a PeriodBaseCompatActivity. It first delegates to the injector for
 * BaseCoreCompatActivity, then sets mDataLayer from its provider. Both collaborators are fixed at
 * construction and shared by every injection call.
 */
package com.nd.ele.android.exp.period.vp.base;

import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodBaseCompatActivity_MembersInjector implements MembersInjector<PeriodBaseCompatActivity> {
  private final MembersInjector<BaseCoreCompatActivity> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  /**
   * The asserts check that neither collaborator is null, but only when assertions are enabled at
   * runtime.
   */
  public PeriodBaseCompatActivity_MembersInjector(
      MembersInjector<BaseCoreCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public void injectMembers(PeriodBaseCompatActivity instance) {
    if (instance == null) {
      // A null target fails at once, before either collaborator is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so base-class members are filled before this class's
    // field.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again. Whether that returns a new or a shared DataLayer
    // depends on the provider's scope.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor with the same arguments.
   */
  public static MembersInjector<PeriodBaseCompatActivity> create(
      MembersInjector<BaseCoreCompatActivity> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new PeriodBaseCompatActivity_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
