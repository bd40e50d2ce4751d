/*
 * Implements ApiRepositoryCmp by wrapping each ApiRepositoryModule factory in a ScopedProvider, so
 * each repository is created on first request and then reused for as long as this component lives.
 * Callers obtain it through builder() or create(). build() supplies a default module when none was
 * set, and the private constructor runs initialize once. Each getter then just reads its cached
 * provider.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetAccountApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetAuthenticationManagerFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetOrgApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetOrgUserApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetOtherApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetPersonUserApiRepositoryFactory;
import com.nd.uc.account.internal.di.module.ApiRepositoryModule_GetSessionApiRepositoryFactory;
import com.nd.uc.account.internal.net.AccountApiRepository;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;
import com.nd.uc.account.internal.net.OrgApiRepository;
import com.nd.uc.account.internal.net.OrgUserApiRepository;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.net.SessionApiRepository;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Each provider is assigned once in initialize and never reassigned; the getters assume they are
 * non-null, so they may only be read after construction finishes.
 */
public final class DaggerApiRepositoryCmp implements ApiRepositoryCmp {
  private Provider<OrgApiRepository> getOrgApiRepositoryProvider;
  private Provider<SessionApiRepository> getSessionApiRepositoryProvider;
  private Provider<AuthenticationApiRepository> getAuthenticationManagerProvider;
  private Provider<PersonUserApiRepository> getPersonUserApiRepositoryProvider;
  private Provider<OrgUserApiRepository> getOrgUserApiRepositoryProvider;
  private Provider<OtherApiRepository> getOtherApiRepositoryProvider;
  private Provider<AccountApiRepository> getAccountApiRepositoryProvider;

  private DaggerApiRepositoryCmp(Builder builder) {  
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
   * Shortcut for builder().build(), which falls back to a new ApiRepositoryModule, so it needs no
   * arguments.
   */
  public static ApiRepositoryCmp create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // ScopedProvider keeps the first object the factory returns, so two calls to
    // getOrgApiRepository give the same instance; all seven repositories share the one module
    // taken from the builder.
    this.getOrgApiRepositoryProvider = ScopedProvider.create(ApiRepositoryModule_GetOrgApiRepositoryFactory.create(builder.apiRepositoryModule));
    this.getSessionApiRepositoryProvider = ScopedProvider.create(ApiRepositoryModule_GetSessionApiRepositoryFactory.create(builder.apiRepositoryModule));
    this.getAuthenticationManagerProvider = ScopedProvider.create(ApiRepositoryModule_GetAuthenticationManagerFactory.create(builder.apiRepositoryModule));
    this.getPersonUserApiRepositoryProvider = ScopedProvider.create(ApiRepositoryModule_GetPersonUserApiRepositoryFactory.create(builder.apiRepositoryModule));
    this.getOrgUserApiRepositoryProvider = ScopedProvider.create(ApiRepositoryModule_GetOrgUserApiRepositoryFactory.create(builder.apiRepositoryModule));
    this.getOtherApiRepositoryProvider = ScopedProvider.create(ApiRepositoryModule_GetOtherApiRepositoryFactory.create(builder.apiRepositoryModule));
    this.getAccountApiRepositoryProvider = ScopedProvider.create(ApiRepositoryModule_GetAccountApiRepositoryFactory.create(builder.apiRepositoryModule));
  }

  @Override
  public OrgApiRepository getOrgApiRepository() {  
    return getOrgApiRepositoryProvider.get();
  }

  @Override
  public SessionApiRepository getSessionApiRepository() {  
    return getSessionApiRepositoryProvider.get();
  }

  @Override
  public AuthenticationApiRepository getAuthenticationManager() {  
    // Returns the AuthenticationApiRepository despite the method name; DaggerAuthenticationCmp
    // reads this getter to feed AuthenticationManager.
    return getAuthenticationManagerProvider.get();
  }

  @Override
  public PersonUserApiRepository getPersonUserApiRepository() {  
    return getPersonUserApiRepositoryProvider.get();
  }

  @Override
  public OrgUserApiRepository getOrgUserApiRepository() {  
    return getOrgUserApiRepositoryProvider.get();
  }

  @Override
  public OtherApiRepository getOtherApiRepository() {  
    return getOtherApiRepositoryProvider.get();
  }

  @Override
  public AccountApiRepository getAccountApiRepository() {  
    return getAccountApiRepositoryProvider.get();
  }

  /**
   * Holds the optional module until build; calling build again produces a new component with its
   * own cached repositories but the same module instance.
   */
  public static final class Builder {
    private ApiRepositoryModule apiRepositoryModule;
    
    private Builder() {  
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }
    
    public ApiRepositoryCmp build() {  
      // When no module was given, a fresh ApiRepositoryModule is stored in the builder itself, so
      // a second build reuses it.
      if (apiRepositoryModule == null) {
        this.apiRepositoryModule = new ApiRepositoryModule();
      }
      return new DaggerApiRepositoryCmp(this);
    }
    
    public Builder apiRepositoryModule(ApiRepositoryModule apiRepositoryModule) {  
      // Rejects null with a NullPointerException from Preconditions.checkNotNull, instead of
      // letting build fall back to the default module.
      this.apiRepositoryModule = Preconditions.checkNotNull(apiRepositoryModule);
      return this;
    }
  }
}
