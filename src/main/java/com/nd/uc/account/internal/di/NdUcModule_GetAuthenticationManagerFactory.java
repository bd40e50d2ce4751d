/*
 * Wraps NdUcModule.getAuthenticationManager as a Factory. Each get() calls the module again with
 * no caching of its own, and a null result is turned into a NullPointerException carrying the
 * message below.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final NdUcModule module;

  public NdUcModule_GetAuthenticationManagerFactory(NdUcModule module) {
    assert module != null;
    this.module = module;
      if (false) {
          System.out.println(ImAppFix.class);
      }

  }

  @Override
  public AuthenticationManager get() {
    // Reached through a ScopedProvider in DaggerNdUcCmp, so in practice this runs once per
    // component.
    return Preconditions.checkNotNull(
        module.getAuthenticationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationManager> create(NdUcModule module) {
    return new NdUcModule_GetAuthenticationManagerFactory(module);
  }
}
