/*
 * Builds ComponentLoader instances for Dagger. get creates a new loader through its no-arg
 * constructor and runs the members injector on it, so the entry fetcher and generator fields are
 * set before loadComponent can be called. Each call yields a new object.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link ComponentLoader} instances.
 */
public final class ComponentLoader_Factory implements Factory<ComponentLoader> {
  private final MembersInjector<ComponentLoader> componentLoaderMembersInjector;

  public ComponentLoader_Factory(MembersInjector<ComponentLoader> componentLoaderMembersInjector) {
    // This check runs only when JVM assertions are enabled.
    assert componentLoaderMembersInjector != null;
    this.componentLoaderMembersInjector = componentLoaderMembersInjector;
  }

  @Override
  public ComponentLoader get() {
    return MembersInjectors.injectMembers(
        componentLoaderMembersInjector, new ComponentLoader());
  }

  public static Factory<ComponentLoader> create(
      MembersInjector<ComponentLoader> componentLoaderMembersInjector) {
    return new ComponentLoader_Factory(componentLoaderMembersInjector);
  }
}
