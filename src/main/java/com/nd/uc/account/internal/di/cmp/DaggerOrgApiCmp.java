/*
 * Assembles the organization API component: initialize turns each of six OrgApiModule factories
 * (institution, organization, node, tag, user, search) into a scoped provider and hands all six to
 * the OrgApiRepository members injector, and inject fills a repository's fields from them. Because
 * each provider is scoped, every repository injected through one component shares the same six API
 * objects, each created on its first request. The component needs no external dependency, so
 * create() builds one with a default module.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.di.module.OrgApiModule;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetInstitutionFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetNodeDaoFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetOrganizationFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetSearchApiFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetTagDaoFactory;
import com.nd.uc.account.internal.di.module.OrgApiModule_GetUserDaoFactory;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository_MembersInjector;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOrgApiCmp implements OrgApiCmp {
  private Provider<InstitutionApi> getInstitutionProvider;
  private Provider<OrganizationApi> getOrganizationProvider;
  private Provider<NodeApi> getNodeDaoProvider;
  private Provider<TagApi> getTagDaoProvider;
  private Provider<UserApi> getUserDaoProvider;
  private Provider<SearchApi> getSearchApiProvider;
  private MembersInjector<OrgApiRepository> orgApiRepositoryMembersInjector;

  private DaggerOrgApiCmp(Builder builder) {
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  public static OrgApiCmp create() {
    return builder().build();
  }

  /**
   * Every provider reads builder.orgApiModule, which build has already set to a non-null module,
   * so initialize never sees a missing module.
   */
  private void initialize(final Builder builder) {
    this.getInstitutionProvider =
        ScopedProvider.create(OrgApiModule_GetInstitutionFactory.create(builder.orgApiModule));
    this.getOrganizationProvider =
        ScopedProvider.create(OrgApiModule_GetOrganizationFactory.create(builder.orgApiModule));
    this.getNodeDaoProvider =
        ScopedProvider.create(OrgApiModule_GetNodeDaoFactory.create(builder.orgApiModule));
    this.getTagDaoProvider =
        ScopedProvider.create(OrgApiModule_GetTagDaoFactory.create(builder.orgApiModule));
    this.getUserDaoProvider =
        ScopedProvider.create(OrgApiModule_GetUserDaoFactory.create(builder.orgApiModule));
    this.getSearchApiProvider =
        ScopedProvider.create(OrgApiModule_GetSearchApiFactory.create(builder.orgApiModule));
    // The six providers go in the order the members injector's create method declares them, and
    // each must be assigned before this step or the injector would receive null.
    this.orgApiRepositoryMembersInjector =
        OrgApiRepository_MembersInjector.create(
            getInstitutionProvider,
            getOrganizationProvider,
            getNodeDaoProvider,
            getTagDaoProvider,
            getUserDaoProvider,
            getSearchApiProvider);
  }

  @Override
  public void inject(OrgApiRepository orgApiManager) {
    orgApiRepositoryMembersInjector.injectMembers(orgApiManager);
  }

  public static final class Builder {
    private OrgApiModule orgApiModule;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public OrgApiCmp build() {
      // With no module set, build supplies a new OrgApiModule, which is why create() can build the
      // component without arguments.
      if (orgApiModule == null) {
        this.orgApiModule = new OrgApiModule();
      }
      return new DaggerOrgApiCmp(this);
    }

    /**
     * Rejects null with NullPointerException, so the check in build only handles the never-set
     * case.
     */
    public Builder orgApiModule(OrgApiModule orgApiModule) {
      this.orgApiModule = Preconditions.checkNotNull(orgApiModule);
      return this;
    }

  }

}
