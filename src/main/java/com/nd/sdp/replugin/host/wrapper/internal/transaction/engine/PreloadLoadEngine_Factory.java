/*
 * Supplies PreloadLoadEngine instances. get() builds a new engine through its no-arg constructor
 * and passes it to the stored members injector, which fills mRemotePluginLoadEngine before the
 * engine is returned; create() is a static shortcut for the constructor.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link PreloadLoadEngine} that delegates members injection to an
 * underlying {@link MembersInjector}.
 */
public final class PreloadLoadEngine_Factory implements Factory<PreloadLoadEngine> {
  private final MembersInjector<PreloadLoadEngine> preloadLoadEngineMembersInjector;

  public PreloadLoadEngine_Factory(MembersInjector<PreloadLoadEngine> preloadLoadEngineMembersInjector) {  
    // This null check only runs when the JVM has assertions enabled; otherwise a null injector is
    // kept and fails only when get() is called.
    assert preloadLoadEngineMembersInjector != null;
    this.preloadLoadEngineMembersInjector = preloadLoadEngineMembersInjector;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public PreloadLoadEngine get() {  
    // Each call yields a distinct engine; no instance is cached here.
    return MembersInjectors.injectMembers(preloadLoadEngineMembersInjector, new PreloadLoadEngine());
  }

  public static Factory<PreloadLoadEngine> create(MembersInjector<PreloadLoadEngine> preloadLoadEngineMembersInjector) {  
    return new PreloadLoadEngine_Factory(preloadLoadEngineMembersInjector);
  }
}
