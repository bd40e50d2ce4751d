/*
 * Builds UIPluginLoadEngine instances: get constructs a new engine and then fills its @Inject
 * fields through the supplied MembersInjector, so each call returns a fresh, fully injected
 * engine.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UIPluginLoadEngine_Factory implements Factory<UIPluginLoadEngine> {
  private final MembersInjector<UIPluginLoadEngine> uIPluginLoadEngineMembersInjector;
  public UIPluginLoadEngine_Factory(MembersInjector<UIPluginLoadEngine> uIPluginLoadEngineMembersInjector) {  
    // The injector must be non-null; this assert only fires when assertions are enabled.
    assert uIPluginLoadEngineMembersInjector != null;
    this.uIPluginLoadEngineMembersInjector = uIPluginLoadEngineMembersInjector;
  }

  @Override
  public UIPluginLoadEngine get() {  
    return MembersInjectors.injectMembers(uIPluginLoadEngineMembersInjector, new UIPluginLoadEngine());
  }

  public static Factory<UIPluginLoadEngine> create(MembersInjector<UIPluginLoadEngine> uIPluginLoadEngineMembersInjector) {  
    return new UIPluginLoadEngine_Factory(uIPluginLoadEngineMembersInjector);
  }
}
