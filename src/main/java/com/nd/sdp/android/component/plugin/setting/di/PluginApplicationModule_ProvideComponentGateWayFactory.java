/*
 * Dagger factory that builds the TaskGateWayEngine over LoadComponentTask and
 * LoadComponentGateWayTask. It pulls a LoadComponentGateWay from its injected provider and passes
 * it to PluginApplicationModule.provideComponentGateWay. The provider is fixed at construction,
 * get repeats the lookup and null check on every call, and create is the static way to build the
 * factory.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWay;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PluginApplicationModule_ProvideComponentGateWayFactory
    implements
        Factory<
            TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> {
  /**
   * Source of the gateway that each get call hands to the module method.
   */
  private final Provider<LoadComponentGateWay> loadComponentGateWayProvider;

  public PluginApplicationModule_ProvideComponentGateWayFactory(
      Provider<LoadComponentGateWay> loadComponentGateWayProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert loadComponentGateWayProvider != null;
    this.loadComponentGateWayProvider = loadComponentGateWayProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>
      get() {
        // Each call asks the provider again, so whether engines share one gateway depends on that
        // provider's scope. A null engine throws NullPointerException with this message.
        return Preconditions
                .checkNotNull(
                        PluginApplicationModule.provideComponentGateWay(loadComponentGateWayProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>>
  create(Provider<LoadComponentGateWay> loadComponentGateWayProvider) {
    return new PluginApplicationModule_ProvideComponentGateWayFactory(
        loadComponentGateWayProvider);
  }

}
