/*
 * Builds the component that injects a PersonUser: the builder takes a required ApiRepositoryCmp,
 * initialize wraps its getPersonUserApiRepository method in a provider, and inject passes that
 * provider to the PersonUser through its members injector. The provider is not scoped, so each
 * injection asks ApiRepositoryCmp for the repository again.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.PersonUser;
import com.nd.uc.account.internal.PersonUser_MembersInjector;
import com.nd.uc.account.internal.net.PersonUserApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonUserCmp implements PersonUserCmp {
  private Provider<PersonUserApiRepository> getPersonUserApiRepositoryProvider;
  private MembersInjector<PersonUser> personUserMembersInjector;

  private DaggerPersonUserCmp(Builder builder) {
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
    // Assigned before the members injector below, which is created from this provider and would
    // otherwise receive null.
    this.getPersonUserApiRepositoryProvider =
        new Factory<PersonUserApiRepository>() {
          private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

          {
          if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
          }
          }

          @Override
          public PersonUserApiRepository get() {
            // A null repository from ApiRepositoryCmp throws NullPointerException with this
            // message rather than being injected.
            return Preconditions.checkNotNull(
                apiRepositoryCmp.getPersonUserApiRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.personUserMembersInjector =
        PersonUser_MembersInjector.create(getPersonUserApiRepositoryProvider);
  }

  @Override
  public void inject(PersonUser personUser) {
    personUserMembersInjector.injectMembers(personUser);
  }

  public static final class Builder {
    private ApiRepositoryCmp apiRepositoryCmp;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public PersonUserCmp build() {
      // ApiRepositoryCmp has no default instance, so build throws IllegalStateException naming
      // that type when it was never set.
      if (apiRepositoryCmp == null) {
        throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonUserCmp(this);
    }

    public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
      this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
      return this;
    }

  }

}
