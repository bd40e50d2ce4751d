/*
 * Dagger factory held as a single enum constant. get returns a new ComponentLoaderDispatcher each
 * time, so any sharing of callbacks depends on how it is scoped.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link ComponentLoaderDispatcher} instances.
 */
public enum ComponentLoaderDispatcher_Factory implements Factory<ComponentLoaderDispatcher> {
  INSTANCE;

  @Override
  public ComponentLoaderDispatcher get() {
    return new ComponentLoaderDispatcher();
  }

  public static Factory<ComponentLoaderDispatcher> create() {
    return INSTANCE;
  }
}
