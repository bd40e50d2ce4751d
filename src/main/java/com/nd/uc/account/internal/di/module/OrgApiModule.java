/*
 * Dagger module that binds six request API types as @Singleton: institution, organization, node,
 * tag, user and search. Each provider takes no dependencies and calls a no-argument constructor.
 * Within a singleton component, each API object is therefore built once and shared.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.net.request.institution.InstitutionApi;
import com.nd.uc.account.internal.net.request.node.NodeApi;
import com.nd.uc.account.internal.net.request.organization.OrganizationApi;
import com.nd.uc.account.internal.net.request.search.SearchApi;
import com.nd.uc.account.internal.net.request.tag.TagApi;
import com.nd.uc.account.internal.net.request.user.UserApi;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class OrgApiModule {

    public OrgApiModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Dagger keys each of these bindings by its return type, so the method name plays no part in
     * injection.
     */
    @Provides
    @Singleton
    InstitutionApi getInstitution() {
        return new InstitutionApi();
    }

    @Provides
    @Singleton
    OrganizationApi getOrganization() {
        return new OrganizationApi();
    }

    @Provides
    @Singleton
    NodeApi getNodeDao() {
        return new NodeApi();
    }

    @Provides
    @Singleton
    TagApi getTagDao() {
        return new TagApi();
    }

    @Provides
    @Singleton
    UserApi getUserDao() {
        return new UserApi();
    }

    @Provides
    @Singleton
    SearchApi getSearchApi() {
        return new SearchApi();
    }
}
