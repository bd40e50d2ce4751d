/*
 * Assembles the organization manager component: the builder collects an ApiRepositoryCmp plus an
 * OrgManagerModule and a CacheModule, initialize creates providers for the OrgApiRepository, a
 * CacheManager, a CustomGroupManager and a ConditionManager, and inject writes all four into an
 * OrgManager through its members injector. The repository comes from ApiRepositoryCmp on every
 * request, while the other three are scoped and so created once per component. Build fails unless
 * an ApiRepositoryCmp was set.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.ConditionManager;
import com.nd.uc.account.internal.CustomGroupManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OrgManager_MembersInjector;
import com.nd.uc.account.internal.cache.CacheManager;
import com.nd.uc.account.internal.di.module.CacheModule;
import com.nd.uc.account.internal.di.module.CacheModule_GetCacheManagerFactory;
import com.nd.uc.account.internal.di.module.OrgManagerModule;
import com.nd.uc.account.internal.di.module.OrgManagerModule_ProvideOrgApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.OrgManagerModule_ProvideOrgManagerFactory;
import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerOrgCmp implements OrgCmp {
  private Provider<CacheManager> getCacheManagerProvider;
  /**
   * Unscoped: each get() goes back to ApiRepositoryCmp, so whether OrgManagers share one
   * repository is decided by that component.
   */
  private Provider<OrgApiRepository> getOrgApiRepositoryProvider;
  /**
   * Supplies a CustomGroupManager from the module's ProvideOrgApiRepository factory; the field
   * below supplies a ConditionManager from ProvideOrgManager.
   */
  private Provider<CustomGroupManager> provideOrgApiRepositoryProvider;
  private Provider<ConditionManager> provideOrgManagerProvider;
  private MembersInjector<OrgManager> orgManagerMembersInjector;

  private DaggerOrgCmp(Builder builder) {
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The repository provider reads builder.apiRepositoryCmp, which build has already checked, and
   * all four providers must exist before the members injector is created at the end, since they
   * are passed to it.
   */
  private void initialize(final Builder builder) {
    this.getOrgApiRepositoryProvider =
        new Factory<OrgApiRepository>() {
          private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

          {
          if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
          }
          }

          @Override
          public OrgApiRepository get() {
            // Throws NullPointerException with this message if ApiRepositoryCmp hands back a null
            // repository.
            return Preconditions.checkNotNull(
                apiRepositoryCmp.getOrgApiRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCacheManagerProvider =
        ScopedProvider.create(CacheModule_GetCacheManagerFactory.create(builder.cacheModule));
    this.provideOrgApiRepositoryProvider =
        ScopedProvider.create(
            OrgManagerModule_ProvideOrgApiRepositoryFactory.create(builder.orgManagerModule));
    this.provideOrgManagerProvider =
        ScopedProvider.create(
            OrgManagerModule_ProvideOrgManagerFactory.create(builder.orgManagerModule));
    // Argument order follows the injector's create method: repository, cache manager,
    // CustomGroupManager, ConditionManager.
    this.orgManagerMembersInjector =
        OrgManager_MembersInjector.create(
            getOrgApiRepositoryProvider,
            getCacheManagerProvider,
            provideOrgApiRepositoryProvider,
            provideOrgManagerProvider);
  }

  @Override
  public void inject(OrgManager orgManager) {
    orgManagerMembersInjector.injectMembers(orgManager);
  }

  public static final class Builder {
    private OrgManagerModule orgManagerModule;
    private CacheModule cacheModule;
    private ApiRepositoryCmp apiRepositoryCmp;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public OrgCmp build() {
      // Both modules fall back to new default instances; only ApiRepositoryCmp has no default, so
      // leaving it unset makes build throw IllegalStateException naming that type.
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (orgManagerModule == null) {
        this.orgManagerModule = new OrgManagerModule();
      }
      if (apiRepositoryCmp == null) {
        throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrgCmp(this);
    }

    public Builder orgManagerModule(OrgManagerModule orgManagerModule) {
      this.orgManagerModule = Preconditions.checkNotNull(orgManagerModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
      this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
      return this;
    }

  }

}
