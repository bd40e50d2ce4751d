/*
 * Exposes CustomGroupModule.getCustomGroupManager as a Factory<CustomGroupManager> that a
 * component can call whenever the manager is needed.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.CustomGroupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomGroupModule_GetCustomGroupManagerFactory implements Factory<CustomGroupManager> {
  private final CustomGroupModule module;

  public CustomGroupModule_GetCustomGroupManagerFactory(CustomGroupModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public CustomGroupManager get() {
    // The module constructs a new manager per call, so each get() returns a distinct object. A
    // null result would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getCustomGroupManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CustomGroupManager> create(CustomGroupModule module) {
    return new CustomGroupModule_GetCustomGroupManagerFactory(module);
  }
}
