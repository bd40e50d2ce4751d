/*
 * Holds one javax.inject Provider per engine type and writes their values into an EngineProvider's
 * package-visible fields. injectMembers sets all four fields in a fixed order. Each static injectM
 * helper sets one field from a provider the caller passes in. Every call asks the providers again,
 * so whether engines are shared or fresh depends on how those providers are scoped.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.provider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.PreloadLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.ProgressivePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.RemotePluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.UIPluginLoadEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EngineProvider_MembersInjector
    implements MembersInjector<EngineProvider> {
  private final Provider<UIPluginLoadEngine> mUIPluginLoadEngineProvider;
  private final Provider<PreloadLoadEngine> mPreloadLoadEngineProvider;
  private final Provider<ProgressivePluginLoadEngine> mProgressivePluginLoadEngineProvider;
  private final Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider;

  public EngineProvider_MembersInjector(
      Provider<UIPluginLoadEngine> mUIPluginLoadEngineProvider,
      Provider<PreloadLoadEngine> mPreloadLoadEngineProvider,
      Provider<ProgressivePluginLoadEngine> mProgressivePluginLoadEngineProvider,
      Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the failure comes later as a NullPointerException inside injectMembers.
    assert mUIPluginLoadEngineProvider != null;
    this.mUIPluginLoadEngineProvider = mUIPluginLoadEngineProvider;
    assert mPreloadLoadEngineProvider != null;
    this.mPreloadLoadEngineProvider = mPreloadLoadEngineProvider;
    assert mProgressivePluginLoadEngineProvider != null;
    this.mProgressivePluginLoadEngineProvider = mProgressivePluginLoadEngineProvider;
    assert mRemotePluginLoadEngineProvider != null;
    this.mRemotePluginLoadEngineProvider = mRemotePluginLoadEngineProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Forwards to the constructor, so the arguments must keep the UI, preload, progressive, remote
   * order.
   */
  public static MembersInjector<EngineProvider> create(
      Provider<UIPluginLoadEngine> mUIPluginLoadEngineProvider,
      Provider<PreloadLoadEngine> mPreloadLoadEngineProvider,
      Provider<ProgressivePluginLoadEngine> mProgressivePluginLoadEngineProvider,
      Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {
    return new EngineProvider_MembersInjector(
        mUIPluginLoadEngineProvider,
        mPreloadLoadEngineProvider,
        mProgressivePluginLoadEngineProvider,
        mRemotePluginLoadEngineProvider);
  }

  @Override
  public void injectMembers(EngineProvider instance) {
    // A null target is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, not when provide is later called. If one provider throws
    // here, the fields set before it stay set and the later ones stay null.
    instance.mUIPluginLoadEngine = mUIPluginLoadEngineProvider.get();
    instance.mPreloadLoadEngine = mPreloadLoadEngineProvider.get();
    instance.mProgressivePluginLoadEngine = mProgressivePluginLoadEngineProvider.get();
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }

  /**
   * Sets only the UI engine field. The three helpers below work the same way for their own field
   * and leave the others untouched.
   */
  public static void injectMUIPluginLoadEngine(
      EngineProvider instance, Provider<UIPluginLoadEngine> mUIPluginLoadEngineProvider) {
    instance.mUIPluginLoadEngine = mUIPluginLoadEngineProvider.get();
  }

  public static void injectMPreloadLoadEngine(
      EngineProvider instance, Provider<PreloadLoadEngine> mPreloadLoadEngineProvider) {
    instance.mPreloadLoadEngine = mPreloadLoadEngineProvider.get();
  }

  public static void injectMProgressivePluginLoadEngine(
      EngineProvider instance,
      Provider<ProgressivePluginLoadEngine> mProgressivePluginLoadEngineProvider) {
    instance.mProgressivePluginLoadEngine = mProgressivePluginLoadEngineProvider.get();
  }

  public static void injectMRemotePluginLoadEngine(
      EngineProvider instance,
      Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }
}
