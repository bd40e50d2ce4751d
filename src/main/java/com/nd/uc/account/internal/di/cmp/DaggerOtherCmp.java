/*
 * Builds the component that injects an OtherManager: the builder takes a required
 * ApiRepositoryCmp, initialize wraps its getOtherApiRepository method in a provider, and inject
 * passes that provider to the manager through its members injector. The provider is not scoped, so
 * each injection asks ApiRepositoryCmp for the repository again.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.OtherManager_MembersInjector;
import com.nd.uc.account.internal.net.OtherApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOtherCmp implements OtherCmp {
  private Provider<OtherApiRepository> getOtherApiRepositoryProvider;
  private MembersInjector<OtherManager> otherManagerMembersInjector;

  private DaggerOtherCmp(Builder builder) {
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
    // The provider must be assigned before the members injector below, which is created from it
    // and would otherwise receive null.
    this.getOtherApiRepositoryProvider =
        new Factory<OtherApiRepository>() {
          private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

          {
          if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
          }
          }

          @Override
          public OtherApiRepository get() {
            // A null repository from ApiRepositoryCmp throws NullPointerException with this
            // message rather than being injected.
            return Preconditions.checkNotNull(
                apiRepositoryCmp.getOtherApiRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.otherManagerMembersInjector =
        OtherManager_MembersInjector.create(getOtherApiRepositoryProvider);
  }

  @Override
  public void inject(OtherManager otherManager) {
    otherManagerMembersInjector.injectMembers(otherManager);
  }

  public static final class Builder {
    private ApiRepositoryCmp apiRepositoryCmp;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public OtherCmp build() {
      // ApiRepositoryCmp has no default instance, so build throws IllegalStateException naming
      // that type when it was never set.
      if (apiRepositoryCmp == null) {
        throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerOtherCmp(this);
    }

    public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
      this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
      return this;
    }

  }

}
