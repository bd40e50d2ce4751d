/*
 * Exposes OrgApiModule.getUserDao as a Factory<UserApi>. Every get() calls the module, which
 * builds a new UserApi.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetUserDaoFactory implements Factory<UserApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetUserDaoFactory(OrgApiModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public UserApi get() {
    // A null from getUserDao would raise NullPointerException with this message; the module method
    // only returns a new object.
    return Preconditions.checkNotNull(
        module.getUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(OrgApiModule module) {
    return new OrgApiModule_GetUserDaoFactory(module);
  }
}
