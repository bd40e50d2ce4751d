/*
 * Supplies the TaskGateWayEngine typed by Period, Task and DownloadAndInstallTask<Task>. It takes
 * a DownloadAndInstallGateWayEngine from its provider and passes it through
 * PluginLoadModule.provideDownloadAndInstallGateWayEngine. Since that module method returns its
 * argument, the object handed out is the one the provider gave.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.DownloadAndInstallTask;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.DownloadAndInstallGateWayEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The full generic type is part of the binding key, so this factory serves only injection sites
 * asking for exactly these three type arguments.
 */
public final class PluginLoadModule_ProvideDownloadAndInstallGateWayEngineFactory implements Factory<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> {
  private final PluginLoadModule module;

  private final Provider<DownloadAndInstallGateWayEngine> gateWayEngineProvider;

  public PluginLoadModule_ProvideDownloadAndInstallGateWayEngineFactory(PluginLoadModule module,
      Provider<DownloadAndInstallGateWayEngine> gateWayEngineProvider) {
    // The asserts guard against null only when assertions are enabled; otherwise a null module or
    // provider fails later inside get.
    assert module != null;
    this.module = module;
    assert gateWayEngineProvider != null;
    this.gateWayEngineProvider = gateWayEngineProvider;
    if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
  }

  @Override
  public TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>> get() {
    // No caching happens in this factory: each get calls the provider and the module method again.
    // A null result is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDownloadAndInstallGateWayEngine(gateWayEngineProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> create(
      PluginLoadModule module,
      Provider<DownloadAndInstallGateWayEngine> gateWayEngineProvider) {
    return new PluginLoadModule_ProvideDownloadAndInstallGateWayEngineFactory(module, gateWayEngineProvider);
  }
}
