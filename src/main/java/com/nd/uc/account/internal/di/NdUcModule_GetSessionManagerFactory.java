/*
 * Presents NdUcModule.getSessionManager as a Factory. get() asks the module on every call with no
 * caching, and throws NullPointerException if the module hands back null.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NdUcModule_GetSessionManagerFactory implements Factory<SessionManager> {
  private final NdUcModule module;

  public NdUcModule_GetSessionManagerFactory(NdUcModule module) {
    assert module != null;
    this.module = module;
      if (false) {
          System.out.println(ImAppFix.class);
      }

  }

  @Override
  public SessionManager get() {
    // DaggerNdUcCmp wraps this factory in a ScopedProvider, which keeps the first SessionManager
    // for the component's life.
    return Preconditions.checkNotNull(
        module.getSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(NdUcModule module) {
    return new NdUcModule_GetSessionManagerFactory(module);
  }
}
