/*
 * Adapts ConditionModule.getConditionManager to Dagger's Factory interface so a component can
 * request ConditionManager instances.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.ConditionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConditionModule_GetConditionManagerFactory implements Factory<ConditionManager> {
  private final ConditionModule module;

  public ConditionModule_GetConditionManagerFactory(ConditionModule module) {
    // Assert statements run only when assertions are enabled. Otherwise a null module first shows
    // up as a NullPointerException in get().
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public ConditionManager get() {
    // Every call yields a fresh ConditionManager, because the module constructs one per call.
    return Preconditions.checkNotNull(
        module.getConditionManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConditionManager> create(ConditionModule module) {
    return new ConditionModule_GetConditionManagerFactory(module);
  }
}
