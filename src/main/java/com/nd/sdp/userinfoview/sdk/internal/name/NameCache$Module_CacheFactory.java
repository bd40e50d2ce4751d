package com.nd.sdp.userinfoview.sdk.internal.name;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the INameCache built by NameCache.Module.cache.
 */
public final class NameCache$Module_CacheFactory implements Factory<INameCache> {
  private final NameCache.Module module;

  public NameCache$Module_CacheFactory(NameCache.Module module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public INameCache get() {
    // A null from the module fails right here with a NullPointerException, rather than later at
    // the point of use.
    return Preconditions.checkNotNull(
        module.cache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INameCache> create(NameCache.Module module) {
    return new NameCache$Module_CacheFactory(module);
  }
}
