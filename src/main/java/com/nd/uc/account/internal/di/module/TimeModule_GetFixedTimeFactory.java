/*
 * Supplies the FixedTime-qualified time as a boxed Long by obtaining an OtherManager from its
 * provider and passing it to TimeModule.getFixedTime on each get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.OtherManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeModule_GetFixedTimeFactory implements Factory<Long> {
  private final TimeModule module;

  /**
   * Resolved on every get(), even after the module has stored its offset and no longer uses it.
   */
  private final Provider<OtherManager> otherManagerProvider;

  public TimeModule_GetFixedTimeFactory(
      TimeModule module, Provider<OtherManager> otherManagerProvider) {
    assert module != null;
    this.module = module;
    assert otherManagerProvider != null;
    this.otherManagerProvider = otherManagerProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Long get() {
    // The primitive long is boxed, so this null check cannot fail.
    return Preconditions.checkNotNull(
        module.getFixedTime(otherManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(
      TimeModule module, Provider<OtherManager> otherManagerProvider) {
    return new TimeModule_GetFixedTimeFactory(module, otherManagerProvider);
  }
}
