/*
 * Fills the injected field of PreloadLoadEngine from a provider of RemotePluginLoadEngine. The
 * instance method checks for null and then sets mRemotePluginLoadEngine. The static helper sets
 * the same field for a given instance and provider. Both can write the field directly because it
 * is package-private and the two classes share a package.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine}.
 *
 */
public final class PreloadLoadEngine_MembersInjector implements MembersInjector<PreloadLoadEngine> {
  private final Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider;

  public PreloadLoadEngine_MembersInjector(Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {  
    // Enforced only with assertions enabled; with them off, a null provider surfaces at the first
    // injection.
    assert mRemotePluginLoadEngineProvider != null;
    this.mRemotePluginLoadEngineProvider = mRemotePluginLoadEngineProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<PreloadLoadEngine> create(Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {  
      return new PreloadLoadEngine_MembersInjector(mRemotePluginLoadEngineProvider);
  }

  @Override
  public void injectMembers(PreloadLoadEngine instance) {  
    if (instance == null) {
      // Rejecting null up front gives a clear message instead of a bare failure on the field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether engines share one
    // RemotePluginLoadEngine depends on the provider.
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }

  public static void injectMRemotePluginLoadEngine(PreloadLoadEngine instance, Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {  
    // No null check here, so a null instance fails with a NullPointerException on the field write.
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }
}
