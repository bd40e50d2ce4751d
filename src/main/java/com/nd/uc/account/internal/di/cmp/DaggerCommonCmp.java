/*
 * Implements CommonCmp by building a graph of providers in initialize and answering each getter
 * from one of them. App id, account type and configuration params come straight from
 * CommonParamsModule. The user, org and instance ids and the fixed time are derived through
 * AuthenticationManager, OrgManager and OtherManager fetched from the parent NdUcCmp. Context,
 * preferences, HTTP security and the sensitive looker come from their own modules. Only the
 * preferences and the HTTP security helper are cached here. The builder needs CommonParamsModule
 * and NdUcCmp and defaults the other modules.
 */
package com.nd.uc.account.internal.di.cmp;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.HttpSecurityHelper;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetAccountTypeFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetAppIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetCurrentOrgIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetCurrentUserIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_GetInstIdFactory;
import com.nd.uc.account.internal.di.module.CommonParamsModule_ParamsFactory;
import com.nd.uc.account.internal.di.module.ContextModule;
import com.nd.uc.account.internal.di.module.ContextModule_GetContextFactory;
import com.nd.uc.account.internal.di.module.HttpSecurityModule;
import com.nd.uc.account.internal.di.module.HttpSecurityModule_HttpSecurityHelperFactory;
import com.nd.uc.account.internal.di.module.SensitiveLookerModule;
import com.nd.uc.account.internal.di.module.SensitiveLookerModule_ProvideSensitiveLookerFactory;
import com.nd.uc.account.internal.di.module.SharedPreferencesModule;
import com.nd.uc.account.internal.di.module.SharedPreferencesModule_GetSharedPreferencesFactory;
import com.nd.uc.account.internal.di.module.TimeModule;
import com.nd.uc.account.internal.di.module.TimeModule_GetFixedTimeFactory;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerCommonCmp implements CommonCmp {
  /**
   * Providers are filled once in initialize; those built with ScopedProvider hold one instance,
   * while the rest go back to their module or NdUcCmp on every get, so a value such as the current
   * user id is looked up afresh on each call.
   */
  private Provider<String> getAppIdProvider;
  private Provider<String> getAccountTypeProvider;
  private Provider<SharedPreferencesUtil> getSharedPreferencesProvider;
  private Provider<AuthenticationManager> getAuthenticationManagerProvider;
  private Provider<Long> getCurrentUserIdProvider;
  private Provider<Long> getCurrentOrgIdProvider;
  private Provider<ConfigurationParams> paramsProvider;
  private Provider<Context> getContextProvider;
  private Provider<OtherManager> getOtherManagerProvider;
  private Provider<Long> getFixedTimeProvider;
  private Provider<HttpSecurityHelper> httpSecurityHelperProvider;
  private Provider<OrgManager> getOrgManagerProvider;
  private Provider<Long> getInstIdProvider;
  private Provider<SensitiveLooker> provideSensitiveLookerProvider;

  private DaggerCommonCmp(Builder builder) {  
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
    this.getAppIdProvider = CommonParamsModule_GetAppIdFactory.create(builder.commonParamsModule);
    this.getAccountTypeProvider = CommonParamsModule_GetAccountTypeFactory.create(builder.commonParamsModule);
    // paramsProvider is created before the context and sensitive looker factories because they
    // receive this provider object as an argument; if it were assigned later they would hold null.
    this.paramsProvider = CommonParamsModule_ParamsFactory.create(builder.commonParamsModule);
    this.getContextProvider = ContextModule_GetContextFactory.create(builder.contextModule, paramsProvider);
    // ScopedProvider makes getSharedPreferencesUtil return one SharedPreferencesUtil, built from
    // the Context on first use and kept from then on.
    this.getSharedPreferencesProvider = ScopedProvider.create(SharedPreferencesModule_GetSharedPreferencesFactory.create(builder.sharedPreferencesModule, getContextProvider));
    // Adapter that fetches AuthenticationManager from NdUcCmp on every get; the ndUcCmp field
    // captures the builder's value once, and a null return fails with NullPointerException
    // carrying the message.
    this.getAuthenticationManagerProvider = new Factory<AuthenticationManager>() {
      private final NdUcCmp ndUcCmp = builder.ndUcCmp;

      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @Override
      public AuthenticationManager get() {  
        return Preconditions.checkNotNull(
        ndUcCmp.getAuthenticationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // User and org ids both take the AuthenticationManager provider, so they must be created after
    // it; being unscoped, each getUserId or getOrgId call goes back through the module and the
    // manager instead of a stored value.
    this.getCurrentUserIdProvider = CommonParamsModule_GetCurrentUserIdFactory.create(builder.commonParamsModule, getAuthenticationManagerProvider);
    this.getCurrentOrgIdProvider = CommonParamsModule_GetCurrentOrgIdFactory.create(builder.commonParamsModule, getAuthenticationManagerProvider);
    this.getOrgManagerProvider = new Factory<OrgManager>() {
      private final NdUcCmp ndUcCmp = builder.ndUcCmp;

      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @Override
      public OrgManager get() {  
        return Preconditions.checkNotNull(
        ndUcCmp.getOrgManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The instance id is computed from the OrgManager that NdUcCmp returns, again on every call.
    this.getInstIdProvider = CommonParamsModule_GetInstIdFactory.create(builder.commonParamsModule, getOrgManagerProvider);
    this.getOtherManagerProvider = new Factory<OtherManager>() {
      private final NdUcCmp ndUcCmp = builder.ndUcCmp;

      {
        if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
        }
      }

      @Override
      public OtherManager get() {  
        return Preconditions.checkNotNull(
        ndUcCmp.getOtherManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The fixed time is derived with the OtherManager from NdUcCmp; without scoping, each
    // getFixedTime call computes it again.
    this.getFixedTimeProvider = TimeModule_GetFixedTimeFactory.create(builder.timeModule, getOtherManagerProvider);
    // One HttpSecurityHelper per component, created by the module on first request with no other
    // dependency.
    this.httpSecurityHelperProvider = ScopedProvider.create(HttpSecurityModule_HttpSecurityHelperFactory.create(builder.httpSecurityModule));
    // The sensitive looker is rebuilt from the configuration params on each getSensitiveLooker
    // call, since this provider is not scoped.
    this.provideSensitiveLookerProvider = SensitiveLookerModule_ProvideSensitiveLookerFactory.create(builder.sensitiveLookerModule, paramsProvider);
  }

  @Override
  public String getAppId() {  
    return getAppIdProvider.get();
  }

  @Override
  public String getAccountType() {  
    return getAccountTypeProvider.get();
  }

  @Override
  public Context getContext() {  
    return getContextProvider.get();
  }

  @Override
  public SharedPreferencesUtil getSharedPreferencesUtil() {  
    return getSharedPreferencesProvider.get();
  }

  @Override
  public long getUserId() {  
    // Unboxes the Long from the provider, so a null from the module would throw
    // NullPointerException here; the same holds for getOrgId, getInstId and getFixedTime.
    return getCurrentUserIdProvider.get();
  }

  @Override
  public long getOrgId() {  
    return getCurrentOrgIdProvider.get();
  }

  @Override
  public long getInstId() {  
    return getInstIdProvider.get();
  }

  @Override
  public long getFixedTime() {  
    return getFixedTimeProvider.get();
  }

  @Override
  public HttpSecurityHelper getHttpSecurityHelper() {  
    return httpSecurityHelperProvider.get();
  }

  @Override
  public ConfigurationParams getConfigurationParams() {  
    // Answered through an unscoped factory, so each call goes back to CommonParamsModule.
    return paramsProvider.get();
  }

  @Override
  public SensitiveLooker getSensitiveLooker() {  
    return provideSensitiveLookerProvider.get();
  }

  public static final class Builder {
    private CommonParamsModule commonParamsModule;
    private SharedPreferencesModule sharedPreferencesModule;
    private ContextModule contextModule;
    private TimeModule timeModule;
    private HttpSecurityModule httpSecurityModule;
    private SensitiveLookerModule sensitiveLookerModule;
    private NdUcCmp ndUcCmp;
    
    private Builder() {  
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }
    
    public CommonCmp build() {  
      // The required CommonParamsModule is checked first; for example, a builder with only ndUcCmp
      // set throws IllegalStateException here naming CommonParamsModule, before any default module
      // is created.
      if (commonParamsModule == null) {
        throw new IllegalStateException(CommonParamsModule.class.getCanonicalName() + " must be set");
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (timeModule == null) {
        this.timeModule = new TimeModule();
      }
      if (httpSecurityModule == null) {
        this.httpSecurityModule = new HttpSecurityModule();
      }
      if (sensitiveLookerModule == null) {
        this.sensitiveLookerModule = new SensitiveLookerModule();
      }
      // NdUcCmp has no default because it is a component, not a module; building without it throws
      // IllegalStateException, though the defaults above have already been stored in the builder.
      if (ndUcCmp == null) {
        throw new IllegalStateException(NdUcCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonCmp(this);
    }
    
    /**
     * Each setter rejects null with NullPointerException and returns the builder for chaining;
     * setting a module twice keeps the last one.
     */
    public Builder commonParamsModule(CommonParamsModule commonParamsModule) {  
      this.commonParamsModule = Preconditions.checkNotNull(commonParamsModule);
      return this;
    }
    
    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {  
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }
    
    public Builder contextModule(ContextModule contextModule) {  
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
    
    public Builder timeModule(TimeModule timeModule) {  
      this.timeModule = Preconditions.checkNotNull(timeModule);
      return this;
    }
    
    public Builder httpSecurityModule(HttpSecurityModule httpSecurityModule) {  
      this.httpSecurityModule = Preconditions.checkNotNull(httpSecurityModule);
      return this;
    }
    
    public Builder sensitiveLookerModule(SensitiveLookerModule sensitiveLookerModule) {  
      this.sensitiveLookerModule = Preconditions.checkNotNull(sensitiveLookerModule);
      return this;
    }
    
    public Builder ndUcCmp(NdUcCmp ndUcCmp) {  
      this.ndUcCmp = Preconditions.checkNotNull(ndUcCmp);
      return this;
    }
  }
}
