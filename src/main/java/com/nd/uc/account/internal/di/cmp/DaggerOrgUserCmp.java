/*
 * Builds the component that injects an OrgUser: the builder takes a required ApiRepositoryCmp,
 * initialize wraps its getOrgUserApiRepository method in a provider, and inject hands that
 * provider's repository to the OrgUser through its members injector. No scoping is applied here,
 * so each injection asks ApiRepositoryCmp for the repository again.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.OrgUser;
import com.nd.uc.account.internal.OrgUser_MembersInjector;
import com.nd.uc.account.internal.net.OrgUserApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrgUserCmp implements OrgUserCmp {
  private Provider<OrgUserApiRepository> getOrgUserApiRepositoryProvider;
  private MembersInjector<OrgUser> orgUserMembersInjector;

  private DaggerOrgUserCmp(Builder builder) {
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getOrgUserApiRepositoryProvider =
        new Factory<OrgUserApiRepository>() {
          // Captured when initialize runs; build has already rejected a missing ApiRepositoryCmp,
          // so this field is non-null.
          private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

          {
          if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
          }
          }

          @Override
          public OrgUserApiRepository get() {
            // A null repository from ApiRepositoryCmp ends in NullPointerException carrying this
            // message instead of injecting null.
            return Preconditions.checkNotNull(
                apiRepositoryCmp.getOrgUserApiRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.orgUserMembersInjector =
        OrgUser_MembersInjector.create(getOrgUserApiRepositoryProvider);
  }

  @Override
  public void inject(OrgUser orgUser) {
    orgUserMembersInjector.injectMembers(orgUser);
  }

  public static final class Builder {
    private ApiRepositoryCmp apiRepositoryCmp;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public OrgUserCmp build() {
      // ApiRepositoryCmp has no default, so build throws IllegalStateException naming that type
      // when it was never set.
      if (apiRepositoryCmp == null) {
        throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrgUserCmp(this);
    }

    public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
      this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
      return this;
    }

  }

}
