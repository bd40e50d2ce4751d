/*
 * Supplies ProgressivePluginLoadEngine instances. get() makes a new engine with the no-arg
 * constructor and lets the stored members injector set mRemotePluginLoadEngine before returning
 * it; create() is a static shortcut for the constructor.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link ProgressivePluginLoadEngine} that delegates members injection to an
 * underlying {@link MembersInjector}.
 */
public final class ProgressivePluginLoadEngine_Factory implements Factory<ProgressivePluginLoadEngine> {
  private final MembersInjector<ProgressivePluginLoadEngine> progressivePluginLoadEngineMembersInjector;

  public ProgressivePluginLoadEngine_Factory(MembersInjector<ProgressivePluginLoadEngine> progressivePluginLoadEngineMembersInjector) {  
    // Only checked when assertions are enabled; with them off, a null injector is stored and the
    // fault surfaces in get().
    assert progressivePluginLoadEngineMembersInjector != null;
    this.progressivePluginLoadEngineMembersInjector = progressivePluginLoadEngineMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public ProgressivePluginLoadEngine get() {  
    // Nothing is cached, so each call returns a separate, fully injected engine.
    return MembersInjectors.injectMembers(progressivePluginLoadEngineMembersInjector, new ProgressivePluginLoadEngine());
  }

  public static Factory<ProgressivePluginLoadEngine> create(MembersInjector<ProgressivePluginLoadEngine> progressivePluginLoadEngineMembersInjector) {  
    return new ProgressivePluginLoadEngine_Factory(progressivePluginLoadEngineMembersInjector);
  }
}
