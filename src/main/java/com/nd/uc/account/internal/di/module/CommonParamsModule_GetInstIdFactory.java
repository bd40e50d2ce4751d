/*
 * Supplies a Long instance id for injection by passing the OrgManager from orgManagerProvider to
 * CommonParamsModule.getInstId. orgManagerProvider.get() and the module method both run on every
 * get(), and the factory keeps no earlier result.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.OrgManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonParamsModule_GetInstIdFactory implements Factory<Long> {
  private final CommonParamsModule module;

  private final Provider<OrgManager> orgManagerProvider;

  public CommonParamsModule_GetInstIdFactory(
      CommonParamsModule module, Provider<OrgManager> orgManagerProvider) {
    assert module != null;
    this.module = module;
    assert orgManagerProvider != null;
    this.orgManagerProvider = orgManagerProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public Long get() {
    // If getInstId returns null, checkNotNull throws NullPointerException with this message, so
    // null is never injected.
    return Preconditions.checkNotNull(
        module.getInstId(orgManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(
      CommonParamsModule module, Provider<OrgManager> orgManagerProvider) {
    return new CommonParamsModule_GetInstIdFactory(module, orgManagerProvider);
  }
}
