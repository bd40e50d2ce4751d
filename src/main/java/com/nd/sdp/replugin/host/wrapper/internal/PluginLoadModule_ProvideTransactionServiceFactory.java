package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.NDPluginTransactionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes NDPluginTransactionService as ITransactionService through {@link PluginLoadModule#provideTransactionService}.
 */
public final class PluginLoadModule_ProvideTransactionServiceFactory implements Factory<ITransactionService> {
  private final PluginLoadModule module;

  private final Provider<NDPluginTransactionService> transactionServiceProvider;

  public PluginLoadModule_ProvideTransactionServiceFactory(PluginLoadModule module, Provider<NDPluginTransactionService> transactionServiceProvider) {
    assert module != null;
    this.module = module;
    assert transactionServiceProvider != null;
    this.transactionServiceProvider = transactionServiceProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public ITransactionService get() {
    return Preconditions.checkNotNull(
        module.provideTransactionService(transactionServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITransactionService> create(PluginLoadModule module, Provider<NDPluginTransactionService> transactionServiceProvider) {
    return new PluginLoadModule_ProvideTransactionServiceFactory(module, transactionServiceProvider);
  }
}
