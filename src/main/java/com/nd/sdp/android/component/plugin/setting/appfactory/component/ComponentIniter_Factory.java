/*
 * Dagger factory held as a single enum constant. get builds a fresh ComponentIniter on each call,
 * and create returns that constant.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link ComponentIniter} instances.
 */
public enum ComponentIniter_Factory implements Factory<ComponentIniter> {
  INSTANCE;

  @Override
  public ComponentIniter get() {
    return new ComponentIniter();
  }

  public static Factory<ComponentIniter> create() {
    return INSTANCE;
  }
}
