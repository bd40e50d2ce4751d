/*
 * Copies six API client instances from their providers into the matching fields of an
 * OrgApiRepository. The dependency-injection component builds the injector once through create,
 * with one provider per API. It then calls injectMembers on each repository, which fills all six
 * fields in a fixed order. The static inject methods set one field at a time from a provider the
 * caller supplies. The injector keeps no state beyond the final provider references.
 */
package com.nd.uc.account.internal.net;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrgApiRepository_MembersInjector implements MembersInjector<OrgApiRepository> {
  /**
   * Each provider is held for the life of the injector and asked for a value on every injection,
   * so whether repositories share one API instance depends on the provider's scope.
   */
  private final Provider<InstitutionApi> mInstitutionApiProvider;

  private final Provider<OrganizationApi> mOrganizationApiProvider;

  private final Provider<NodeApi> mNodeApiProvider;

  private final Provider<TagApi> mTagApiProvider;

  private final Provider<UserApi> mUserApiProvider;

  private final Provider<SearchApi> mSearchApiProvider;

  public OrgApiRepository_MembersInjector(Provider<InstitutionApi> mInstitutionApiProvider, Provider<OrganizationApi> mOrganizationApiProvider, Provider<NodeApi> mNodeApiProvider, Provider<TagApi> mTagApiProvider, Provider<UserApi> mUserApiProvider, Provider<SearchApi> mSearchApiProvider) {  
    // These checks run only when Java assertions are enabled; with them off, a null provider is
    // stored and fails only later, when injectMembers calls get on it.
    assert mInstitutionApiProvider != null;
    this.mInstitutionApiProvider = mInstitutionApiProvider;
    assert mOrganizationApiProvider != null;
    this.mOrganizationApiProvider = mOrganizationApiProvider;
    assert mNodeApiProvider != null;
    this.mNodeApiProvider = mNodeApiProvider;
    assert mTagApiProvider != null;
    this.mTagApiProvider = mTagApiProvider;
    assert mUserApiProvider != null;
    this.mUserApiProvider = mUserApiProvider;
    assert mSearchApiProvider != null;
    this.mSearchApiProvider = mSearchApiProvider;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);};
  }

  /**
   * Static factory that forwards the six providers to the constructor in the same order.
   */
  public static MembersInjector<OrgApiRepository> create(Provider<InstitutionApi> mInstitutionApiProvider, Provider<OrganizationApi> mOrganizationApiProvider, Provider<NodeApi> mNodeApiProvider, Provider<TagApi> mTagApiProvider, Provider<UserApi> mUserApiProvider, Provider<SearchApi> mSearchApiProvider) {  
      return new OrgApiRepository_MembersInjector(mInstitutionApiProvider, mOrganizationApiProvider, mNodeApiProvider, mTagApiProvider, mUserApiProvider, mSearchApiProvider);
  }

  @Override
  public void injectMembers(OrgApiRepository instance) {  
    // A null target is rejected before any provider is touched, so no get call is made for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly rather than through setters, so they must stay visible to
    // this package; get is called once per field, in declaration order.
    instance.mInstitutionApi = mInstitutionApiProvider.get();
    instance.mOrganizationApi = mOrganizationApiProvider.get();
    instance.mNodeApi = mNodeApiProvider.get();
    instance.mTagApi = mTagApiProvider.get();
    instance.mUserApi = mUserApiProvider.get();
    instance.mSearchApi = mSearchApiProvider.get();
  }

  /**
   * Sets only this field. Unlike injectMembers it does not check the instance for null, so a null
   * instance fails on the assignment itself.
   */
  public static void injectMInstitutionApi(OrgApiRepository instance, Provider<InstitutionApi> mInstitutionApiProvider) {
    instance.mInstitutionApi = mInstitutionApiProvider.get();
  }

  public static void injectMOrganizationApi(OrgApiRepository instance, Provider<OrganizationApi> mOrganizationApiProvider) {
    instance.mOrganizationApi = mOrganizationApiProvider.get();
  }

  public static void injectMNodeApi(OrgApiRepository instance, Provider<NodeApi> mNodeApiProvider) {
    instance.mNodeApi = mNodeApiProvider.get();
  }

  public static void injectMTagApi(OrgApiRepository instance, Provider<TagApi> mTagApiProvider) {
    instance.mTagApi = mTagApiProvider.get();
  }

  public static void injectMUserApi(OrgApiRepository instance, Provider<UserApi> mUserApiProvider) {
    instance.mUserApi = mUserApiProvider.get();
  }

  public static void injectMSearchApi(OrgApiRepository instance, Provider<SearchApi> mSearchApiProvider) {
    instance.mSearchApi = mSearchApiProvider.get();
  }
}
