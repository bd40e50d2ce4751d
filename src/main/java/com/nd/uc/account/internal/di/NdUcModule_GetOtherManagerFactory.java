/*
 * Turns NdUcModule.getOtherManager into a Factory. get() calls the module each time without
 * storing the result, and a null return triggers a NullPointerException.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.OtherManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetOtherManagerFactory implements Factory<OtherManager> {
  private final NdUcModule module;

  public NdUcModule_GetOtherManagerFactory(NdUcModule module) {
    assert module != null;
    this.module = module;
      if (false) {
          System.out.println(ImAppFix.class);
      }

  }

  @Override
  public OtherManager get() {
    // DaggerNdUcCmp's ScopedProvider stores the first result, so repeated component calls do not
    // reach here again.
    return Preconditions.checkNotNull(
        module.getOtherManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OtherManager> create(NdUcModule module) {
    return new NdUcModule_GetOtherManagerFactory(module);
  }
}
