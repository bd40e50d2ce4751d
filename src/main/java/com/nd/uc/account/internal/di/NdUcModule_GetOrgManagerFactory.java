/*
 * Exposes NdUcModule.getOrgManager as a Factory. get() delegates on every call, keeps no instance,
 * and throws NullPointerException when the module returns null.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.OrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetOrgManagerFactory implements Factory<OrgManager> {
  private final NdUcModule module;

  public NdUcModule_GetOrgManagerFactory(NdUcModule module) {
    assert module != null;
    this.module = module;
      if (false) {
          System.out.println(ImAppFix.class);
      }

  }

  @Override
  public OrgManager get() {
    // Runs only once per component, because DaggerNdUcCmp caches the result in a ScopedProvider.
    return Preconditions.checkNotNull(
        module.getOrgManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrgManager> create(NdUcModule module) {
    return new NdUcModule_GetOrgManagerFactory(module);
  }
}
