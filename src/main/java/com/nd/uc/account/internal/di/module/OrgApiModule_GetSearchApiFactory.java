/*
 * Exposes OrgApiModule.getSearchApi as a Factory<SearchApi>. Every get() calls the module, which
 * builds a new SearchApi.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.search.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetSearchApiFactory implements Factory<SearchApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetSearchApiFactory(OrgApiModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public SearchApi get() {
    // A null from getSearchApi would raise NullPointerException with this message; the module
    // method only returns a new object.
    return Preconditions.checkNotNull(
        module.getSearchApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(OrgApiModule module) {
    return new OrgApiModule_GetSearchApiFactory(module);
  }
}
