/*
 * Fills PluginInstallService's mPluginInfoService field from a Provider. injectMembers handles a
 * whole instance and rejects null; the static injectMPluginInfoService sets the same field for a
 * given instance and provider.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.install;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PluginInstallService_MembersInjector implements MembersInjector<PluginInstallService> {
  private final Provider<IPluginInfoService> mPluginInfoServiceProvider;

  public PluginInstallService_MembersInjector(Provider<IPluginInfoService> mPluginInfoServiceProvider) {  
    assert mPluginInfoServiceProvider != null;
    this.mPluginInfoServiceProvider = mPluginInfoServiceProvider;
    if(Boolean.FALSE) System.out.println(ImAppFix.class);
  }

  public static MembersInjector<PluginInstallService> create(Provider<IPluginInfoService> mPluginInfoServiceProvider) {
    return new PluginInstallService_MembersInjector(mPluginInfoServiceProvider);
  }

  @Override
  public void injectMembers(PluginInstallService instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get() is called once per injection, so whether instances share one
    // IPluginInfoService depends on the provider.
    instance.mPluginInfoService = mPluginInfoServiceProvider.get();
  }

  public static void injectMPluginInfoService(PluginInstallService instance, Provider<IPluginInfoService> mPluginInfoServiceProvider) {
    // There is no explicit null check here; a null instance throws NullPointerException on this
    // write.
    instance.mPluginInfoService = mPluginInfoServiceProvider.get();
  }
}
