/*
 * Implements AuthenticationCmp by wiring two providers into a members injector that fills an
 * existing AuthenticationManager. The authentication repository is fetched from the parent
 * ApiRepositoryCmp each time it is requested. The LoginAccountDbDao from AuthenticationModule is
 * cached for the life of this component. A caller must pass the parent component to the builder
 * before build(), then call inject once the AuthenticationManager exists.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.AuthenticationManager_MembersInjector;
import com.nd.uc.account.internal.database.handler.LoginAccountDbDao;
import com.nd.uc.account.internal.di.module.AuthenticationModule;
import com.nd.uc.account.internal.di.module.AuthenticationModule_GetLoginAccountDbDaoFactory;
import com.nd.uc.account.internal.net.AuthenticationApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAuthenticationCmp implements AuthenticationCmp {
  private Provider<AuthenticationApiRepository> getAuthenticationManagerProvider;
  private Provider<LoginAccountDbDao> getLoginAccountDbDaoProvider;
  private MembersInjector<AuthenticationManager> authenticationManagerMembersInjector;

  private DaggerAuthenticationCmp(Builder builder) {  
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Unscoped bridge to the parent component: every get asks ApiRepositoryCmp again, which
    // returns its own cached instance, and a null answer fails with NullPointerException carrying
    // the message below.
    this.getAuthenticationManagerProvider = new Factory<AuthenticationApiRepository>() {
      private final ApiRepositoryCmp apiRepositoryCmp = builder.apiRepositoryCmp;

      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @Override
      public AuthenticationApiRepository get() {  
        return Preconditions.checkNotNull(
        apiRepositoryCmp.getAuthenticationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Scoped here, so every AuthenticationManager injected through this component receives the
    // same LoginAccountDbDao.
    this.getLoginAccountDbDaoProvider = ScopedProvider.create(AuthenticationModule_GetLoginAccountDbDaoFactory.create(builder.authenticationModule));
    // Both providers must be assigned before this line, because the injector is handed the
    // provider references as they stand now; moving it up would pass it nulls.
    this.authenticationManagerMembersInjector = AuthenticationManager_MembersInjector.create(getAuthenticationManagerProvider, getLoginAccountDbDaoProvider);
  }

  @Override
  public void inject(AuthenticationManager authenticationManager) {  
    authenticationManagerMembersInjector.injectMembers(authenticationManager);
  }

  public static final class Builder {
    private AuthenticationModule authenticationModule;
    private ApiRepositoryCmp apiRepositoryCmp;
    
    private Builder() {  
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }
    
    public AuthenticationCmp build() {  
      // The module falls back to a default instance, but the parent component has no default, so
      // building without apiRepositoryCmp throws IllegalStateException naming ApiRepositoryCmp.
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (apiRepositoryCmp == null) {
        throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthenticationCmp(this);
    }
    
    public Builder authenticationModule(AuthenticationModule authenticationModule) {  
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }
    
    public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {  
      this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
      return this;
    }
  }
}
