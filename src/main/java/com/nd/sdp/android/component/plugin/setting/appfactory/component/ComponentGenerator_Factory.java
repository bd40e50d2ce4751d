/*
 * Dagger factory held as a single enum constant. Each get returns a new ComponentGenerator, and
 * create hands back that same constant.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link ComponentGenerator} instances.
 */
public enum ComponentGenerator_Factory implements Factory<ComponentGenerator> {
  INSTANCE;

  @Override
  public ComponentGenerator get() {
    return new ComponentGenerator();
  }

  public static Factory<ComponentGenerator> create() {
    return INSTANCE;
  }
}
