/*
 * Supplies ConditionManager by passing each get() to OrgManagerModule.provideOrgManager and
 * throwing a NullPointerException if it returns null.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.ConditionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgManagerModule_ProvideOrgManagerFactory implements Factory<ConditionManager> {
  private final OrgManagerModule module;

  public OrgManagerModule_ProvideOrgManagerFactory(OrgManagerModule module) {
    // Only enforced when Java assertions are enabled.
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public ConditionManager get() {
    return Preconditions.checkNotNull(
        module.provideOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as Factory.
   */
  public static Factory<ConditionManager> create(OrgManagerModule module) {
    return new OrgManagerModule_ProvideOrgManagerFactory(module);
  }
}
