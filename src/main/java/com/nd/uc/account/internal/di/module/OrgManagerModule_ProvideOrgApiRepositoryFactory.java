/*
 * Supplies CustomGroupManager on demand by passing each get() to
 * OrgManagerModule.provideOrgApiRepository and rejecting a null result.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.CustomGroupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgManagerModule_ProvideOrgApiRepositoryFactory implements Factory<CustomGroupManager> {
  private final OrgManagerModule module;

  public OrgManagerModule_ProvideOrgApiRepositoryFactory(OrgManagerModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module surfaces later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public CustomGroupManager get() {
    return Preconditions.checkNotNull(
        module.provideOrgApiRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomGroupManager> create(OrgManagerModule module) {
    return new OrgManagerModule_ProvideOrgApiRepositoryFactory(module);
  }
}
