/*
 * Produces NDPluginPreloadService instances. get() creates a new object with the package-private
 * constructor on each call, then fills its injected fields through the stored members injector.
 * create() is a static shortcut to the constructor.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.preload;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NDPluginPreloadService_Factory implements Factory<NDPluginPreloadService> {
  private final MembersInjector<NDPluginPreloadService>
      nDPluginPreloadServiceMembersInjector;

  public NDPluginPreloadService_Factory(
      MembersInjector<NDPluginPreloadService> nDPluginPreloadServiceMembersInjector) {
    // The assertion runs only when Java assertions are enabled; otherwise a null injector fails
    // later, at get().
    assert nDPluginPreloadServiceMembersInjector != null;
    this.nDPluginPreloadServiceMembersInjector = nDPluginPreloadServiceMembersInjector;
  }

  @Override
  public NDPluginPreloadService get() {
    return MembersInjectors.injectMembers(
        nDPluginPreloadServiceMembersInjector, new NDPluginPreloadService());
  }

  public static Factory<NDPluginPreloadService> create(
      MembersInjector<NDPluginPreloadService> nDPluginPreloadServiceMembersInjector) {
    return new NDPluginPreloadService_Factory(nDPluginPreloadServiceMembersInjector);
  }
}
