/*
 * Supplies ThreadPoolExecutor by calling ThreadPoolModule.getThreadPoolExecutor on every get() and
 * rejecting null with a NullPointerException.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolModule_GetThreadPoolExecutorFactory implements Factory<ThreadPoolExecutor> {
  private final ThreadPoolModule module;

  public ThreadPoolModule_GetThreadPoolExecutorFactory(ThreadPoolModule module) {
    // Enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public ThreadPoolExecutor get() {
    // Because the module method builds a new pool each time, each get() call yields a distinct
    // executor with its own threads.
    return Preconditions.checkNotNull(
        module.getThreadPoolExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadPoolExecutor> create(ThreadPoolModule module) {
    return new ThreadPoolModule_GetThreadPoolExecutorFactory(module);
  }
}
