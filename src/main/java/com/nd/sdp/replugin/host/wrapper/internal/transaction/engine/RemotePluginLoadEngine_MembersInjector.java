/*
 * Sets the injected gateway engine on RemotePluginLoadEngine instances. The stored provider yields
 * a TaskGateWayEngine typed with Period, Task and DownloadAndInstallTask<Task>, which matches the
 * field's declared type. injectMembers validates the instance before writing the field, while the
 * static helper writes it for a given instance and provider without that check. Direct assignment
 * works because the field is package-private.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.Period;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.gatway.DownloadAndInstallTask;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine}.
 *
 */
public final class RemotePluginLoadEngine_MembersInjector implements MembersInjector<RemotePluginLoadEngine> {
  /**
   * Held for the injector's lifetime and queried once per injection.
   */
  private final Provider<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> mTaskGateWayEngineProvider;

  public RemotePluginLoadEngine_MembersInjector(Provider<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> mTaskGateWayEngineProvider) {  
    // Only active with assertions enabled; with them off, a null provider surfaces as a
    // NullPointerException at the first injection.
    assert mTaskGateWayEngineProvider != null;
    this.mTaskGateWayEngineProvider = mTaskGateWayEngineProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<RemotePluginLoadEngine> create(Provider<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> mTaskGateWayEngineProvider) {  
      return new RemotePluginLoadEngine_MembersInjector(mTaskGateWayEngineProvider);
  }

  @Override
  public void injectMembers(RemotePluginLoadEngine instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called for each injection, so whether engines share one gateway depends on the
    // provider's scope.
    instance.mTaskGateWayEngine = mTaskGateWayEngineProvider.get();
  }

  public static void injectMTaskGateWayEngine(RemotePluginLoadEngine instance, Provider<TaskGateWayEngine<Period, Task, DownloadAndInstallTask<Task>>> mTaskGateWayEngineProvider) {  
    // A null instance here fails on the field write with a plain NullPointerException.
    instance.mTaskGateWayEngine = mTaskGateWayEngineProvider.get();
  }
}
