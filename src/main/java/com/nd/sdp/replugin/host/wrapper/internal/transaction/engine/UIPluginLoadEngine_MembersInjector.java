/*
 * Fills the three injected fields of a UIPluginLoadEngine (context, remote plugin load engine and
 * app capability) from providers that this injector holds. create and the constructor only store
 * the providers. Each injectMembers call asks every provider for a value at that moment, so the
 * engine gets whatever instance each provider hands out then. The static inject methods each set
 * one field from a provider the caller passes in, for callers that fill fields one at a time.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.engine;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.IAppCapability;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UIPluginLoadEngine_MembersInjector implements MembersInjector<UIPluginLoadEngine> {
  private final Provider<Context> mContextProvider;

  private final Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider;

  private final Provider<IAppCapability> mAppCapabilityProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled. Without them a
   * null provider is stored here and fails with NullPointerException only when injectMembers later
   * calls get on it.
   */
  public UIPluginLoadEngine_MembersInjector(Provider<Context> mContextProvider,
      Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider,
      Provider<IAppCapability> mAppCapabilityProvider) {  assert mContextProvider != null;
    this.mContextProvider = mContextProvider;  assert mRemotePluginLoadEngineProvider != null;
    this.mRemotePluginLoadEngineProvider = mRemotePluginLoadEngineProvider;  assert mAppCapabilityProvider != null;
    this.mAppCapabilityProvider = mAppCapabilityProvider;
   if (Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  public static MembersInjector<UIPluginLoadEngine> create(
      Provider<Context> mContextProvider,
      Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider,
      Provider<IAppCapability> mAppCapabilityProvider) {
    return new UIPluginLoadEngine_MembersInjector(mContextProvider, mRemotePluginLoadEngineProvider, mAppCapabilityProvider);
  }

  @Override
  public void injectMembers(UIPluginLoadEngine instance) {
    // A null instance fails fast with NullPointerException before any provider is asked, so no
    // provider runs for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }instance.mContext = mContextProvider.get();
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
    instance.mAppCapability = mAppCapabilityProvider.get();
  }

  public static void injectMContext(UIPluginLoadEngine instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMRemotePluginLoadEngine(UIPluginLoadEngine instance, Provider<RemotePluginLoadEngine> mRemotePluginLoadEngineProvider) {
    instance.mRemotePluginLoadEngine = mRemotePluginLoadEngineProvider.get();
  }

  public static void injectMAppCapability(UIPluginLoadEngine instance, Provider<IAppCapability> mAppCapabilityProvider) {
    instance.mAppCapability = mAppCapabilityProvider.get();
  }
}
