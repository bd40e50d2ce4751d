/*
 * Exposes OrgApiModule.getTagDao as a Factory<TagApi>. Every get() calls the module, which builds
 * a new TagApi.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.tag.TagApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgApiModule_GetTagDaoFactory implements Factory<TagApi> {
  private final OrgApiModule module;

  public OrgApiModule_GetTagDaoFactory(OrgApiModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public TagApi get() {
    // A null from getTagDao would raise NullPointerException with this message; the module method
    // only returns a new object.
    return Preconditions.checkNotNull(
        module.getTagDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagApi> create(OrgApiModule module) {
    return new OrgApiModule_GetTagDaoFactory(module);
  }
}
