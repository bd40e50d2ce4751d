/*
 * Adapts getCacheManager() of CacheModule into a Factory<CacheManager>: the module is stored at
 * construction and asked for a manager on each get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.cache.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_GetCacheManagerFactory implements Factory<CacheManager> {
  private final CacheModule module;

  public CacheModule_GetCacheManagerFactory(CacheModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public CacheManager get() {  
    // This factory keeps no CacheManager, so every call builds a new one through the module; a
    // null result would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheManager> create(CacheModule module) {  
    return new CacheModule_GetCacheManagerFactory(module);
  }
}
