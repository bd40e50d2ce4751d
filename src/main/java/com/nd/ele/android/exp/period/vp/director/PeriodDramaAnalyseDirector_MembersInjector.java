/*
 * Dagger members injector for PeriodDramaAnalyseDirector. It runs the base-class injector first,
 * then assigns mDataLayer from its provider. The static create method only wraps the two arguments
 * in a new instance.
 */
package com.nd.ele.android.exp.period.vp.director;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeriodDramaAnalyseDirector_MembersInjector implements MembersInjector<PeriodDramaAnalyseDirector> {
  private final MembersInjector<BaseDramaDirector> supertypeInjector;
  private final Provider<DataLayer> mDataLayerProvider;

  public PeriodDramaAnalyseDirector_MembersInjector(
      MembersInjector<BaseDramaDirector> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    // The asserts check their arguments only when the JVM runs with assertions enabled; otherwise
    // a null argument is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataLayerProvider != null;
    this.mDataLayerProvider = mDataLayerProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public void injectMembers(PeriodDramaAnalyseDirector instance) {
    // Rejects a null target before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base type is injected first, so BaseDramaDirector's fields are set before this class's
    // own field.
    supertypeInjector.injectMembers(instance);
    // The provider is asked for a value on each injection, so the provider decides whether
    // instances are shared.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  public static MembersInjector<PeriodDramaAnalyseDirector> create(
      MembersInjector<BaseDramaDirector> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new PeriodDramaAnalyseDirector_MembersInjector(supertypeInjector, mDataLayerProvider);
  }
}
