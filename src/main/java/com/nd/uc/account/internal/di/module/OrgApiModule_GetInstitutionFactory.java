/*
 * Lets a Dagger component obtain InstitutionApi through OrgApiModule.getInstitution. Each get()
 * delegates to the module, which constructs a new InstitutionApi.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetInstitutionFactory implements Factory<InstitutionApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetInstitutionFactory(OrgApiModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public InstitutionApi get() {
    // checkNotNull would throw NullPointerException with this message for a null result; the shown
    // module always returns a constructed object.
    return Preconditions.checkNotNull(
        module.getInstitution(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstitutionApi> create(OrgApiModule module) {
    return new OrgApiModule_GetInstitutionFactory(module);
  }
}
