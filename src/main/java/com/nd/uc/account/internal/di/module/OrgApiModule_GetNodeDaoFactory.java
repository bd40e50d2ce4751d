/*
 * Exposes OrgApiModule.getNodeDao as a Factory<NodeApi>. Every get() calls the module, which
 * builds a new NodeApi.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.node.NodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetNodeDaoFactory implements Factory<NodeApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetNodeDaoFactory(OrgApiModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public NodeApi get() {
    // A null from getNodeDao would raise NullPointerException with this message; the module method
    // only returns a new object.
    return Preconditions.checkNotNull(
        module.getNodeDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NodeApi> create(OrgApiModule module) {
    return new OrgApiModule_GetNodeDaoFactory(module);
  }
}
