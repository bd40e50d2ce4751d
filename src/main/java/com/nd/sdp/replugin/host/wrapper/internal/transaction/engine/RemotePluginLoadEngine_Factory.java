/*
 * Supplies RemotePluginLoadEngine instances. get() builds a new engine via the no-arg constructor
 * and runs the stored members injector on it, so mTaskGateWayEngine is set before the engine is
 * returned; create() wraps the constructor.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link RemotePluginLoadEngine} that delegates members injection to an
 * underlying {@link MembersInjector}.
 */
public final class RemotePluginLoadEngine_Factory implements Factory<RemotePluginLoadEngine> {
  private final MembersInjector<RemotePluginLoadEngine> remotePluginLoadEngineMembersInjector;

  public RemotePluginLoadEngine_Factory(MembersInjector<RemotePluginLoadEngine> remotePluginLoadEngineMembersInjector) {  
    // Enforced only with assertions enabled; otherwise a null injector is kept and get() fails
    // later.
    assert remotePluginLoadEngineMembersInjector != null;
    this.remotePluginLoadEngineMembersInjector = remotePluginLoadEngineMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public RemotePluginLoadEngine get() {  
    // Every call gives a new engine; none is cached here.
    return MembersInjectors.injectMembers(remotePluginLoadEngineMembersInjector, new RemotePluginLoadEngine());
  }

  public static Factory<RemotePluginLoadEngine> create(MembersInjector<RemotePluginLoadEngine> remotePluginLoadEngineMembersInjector) {  
    return new RemotePluginLoadEngine_Factory(remotePluginLoadEngineMembersInjector);
  }
}
