package com.nd.sdp.userinfoview.sdk.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessorManager$Module_ProcessorFactory implements Factory<IProcessorManager> {
  private final ProcessorManager.Module module;

  public ProcessorManager$Module_ProcessorFactory(ProcessorManager.Module module) {
    assert module != null;
    this.module = module;
    // never runs; only references ImAppFix
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public IProcessorManager get() {
    // The provider must not return null, so a null result fails at once.
    return Preconditions.checkNotNull(
        module.processor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProcessorManager> create(ProcessorManager.Module module) {
    return new ProcessorManager$Module_ProcessorFactory(module);
  }
}
