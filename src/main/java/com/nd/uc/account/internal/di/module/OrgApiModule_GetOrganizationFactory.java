/*
 * Lets a Dagger component obtain OrganizationApi through OrgApiModule.getOrganization. Each get()
 * delegates to the module, which constructs a new OrganizationApi.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetOrganizationFactory implements Factory<OrganizationApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetOrganizationFactory(OrgApiModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public OrganizationApi get() {
    // checkNotNull would throw NullPointerException with this message for a null result; the shown
    // module always returns a constructed object.
    return Preconditions.checkNotNull(
        module.getOrganization(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrganizationApi> create(OrgApiModule module) {
    return new OrgApiModule_GetOrganizationFactory(module);
  }
}
