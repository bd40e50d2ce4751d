/*
 * Builds the degrade component: the builder gathers a CommonCmp and a DegradeModule, initialize
 * feeds a provider of ConfigurationParams read from CommonCmp into the module's DegradeWrapper
 * factory, and getDegradeHelper serves the wrapper. The wrapper provider is scoped, so every call
 * on one component returns the same DegradeWrapper, created on the first request. Build fails
 * unless a CommonCmp was set.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.module.DegradeModule;
import com.nd.uc.account.internal.di.module.DegradeModule_GetDegradeHelperFactory;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDegradeCmp implements DegradeCmp {
  private Provider<ConfigurationParams> getConfigurationParamsProvider;
  private Provider<DegradeWrapper> getDegradeHelperProvider;

  private DaggerDegradeCmp(Builder builder) {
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
   * getConfigurationParamsProvider is assigned first because the DegradeWrapper factory receives
   * it as an argument; reversing the two steps would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.getConfigurationParamsProvider =
        new Factory<ConfigurationParams>() {
          // Copies the builder's CommonCmp when initialize runs, so later changes to the builder
          // do not reach this component.
          private final CommonCmp commonCmp = builder.commonCmp;

          {
          if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
          }
          }

          @Override
          public ConfigurationParams get() {
            // Not cached here: each call asks CommonCmp again, and a null answer throws
            // NullPointerException with this message.
            return Preconditions.checkNotNull(
                commonCmp.getConfigurationParams(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getDegradeHelperProvider =
        ScopedProvider.create(
            DegradeModule_GetDegradeHelperFactory.create(
                builder.degradeModule, getConfigurationParamsProvider));
  }

  @Override
  public DegradeWrapper getDegradeHelper() {
    return getDegradeHelperProvider.get();
  }

  public static final class Builder {
    private CommonCmp commonCmp;
    private DegradeModule degradeModule;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public DegradeCmp build() {
      // A missing DegradeModule is filled in with a new default instance; a missing CommonCmp has
      // no default, so build throws IllegalStateException naming that type.
      if (degradeModule == null) {
        this.degradeModule = new DegradeModule();
      }
      if (commonCmp == null) {
        throw new IllegalStateException(CommonCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerDegradeCmp(this);
    }

    public Builder degradeModule(DegradeModule degradeModule) {
      this.degradeModule = Preconditions.checkNotNull(degradeModule);
      return this;
    }

    public Builder commonCmp(CommonCmp commonCmp) {
      this.commonCmp = Preconditions.checkNotNull(commonCmp);
      return this;
    }

  }

}
