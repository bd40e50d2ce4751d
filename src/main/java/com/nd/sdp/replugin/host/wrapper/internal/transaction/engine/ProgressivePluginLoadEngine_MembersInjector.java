/*
 * Sets the injected RemotePluginLoadEngine field on ProgressivePluginLoadEngine instances. The
 * instance method validates its argument and pulls a value from the provider. The static helper
 * does the same field write for an explicit instance and provider, without validation. Direct
 * field access works because the field is package-private in the same package.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine}.
 *
 */
public final class ProgressivePluginLoadEngine_MembersInjector implements MembersInjector<ProgressivePluginLoadEngine> {
  private final Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider;

  public ProgressivePluginLoadEngine_MembersInjector(Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {  
    // Active only with assertions enabled; otherwise a null provider fails at the first injection.
    assert mRemotePluginLoadEngineProvider != null;
    this.mRemotePluginLoadEngineProvider = mRemotePluginLoadEngineProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<ProgressivePluginLoadEngine> create(Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {  
      return new ProgressivePluginLoadEngine_MembersInjector(mRemotePluginLoadEngineProvider);
  }

  @Override
  public void injectMembers(ProgressivePluginLoadEngine instance) {  
    // A null instance is refused with a NullPointerException carrying a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so whether instances share a remote engine follows
    // the provider's own scope.
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }

  public static void injectMRemotePluginLoadEngine(ProgressivePluginLoadEngine instance, Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {  
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }
}
