/*
 * Builds a component whose inject method sets nothing on an AccountManager, because it applies a
 * no-op members injector. The builder requires an ApiRepositoryCmp, and build throws
 * IllegalStateException naming that type if none was given.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.AccountManager;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerPersonCmp implements PersonCmp {
  private DaggerPersonCmp(Builder builder) {
    assert builder != null;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AccountManager accountManager) {
    MembersInjectors.<AccountManager>noOp().injectMembers(accountManager);
  }

  public static final class Builder {
    private ApiRepositoryCmp apiRepositoryCmp;

    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     public PersonCmp build() {
      if (apiRepositoryCmp == null) {
        throw new IllegalStateException(ApiRepositoryCmp.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonCmp(this);
    }

    /**
     * Passing null throws NullPointerException here at once, before build is reached.
     */
    public Builder apiRepositoryCmp(ApiRepositoryCmp apiRepositoryCmp) {
      this.apiRepositoryCmp = Preconditions.checkNotNull(apiRepositoryCmp);
      return this;
    }

  }

}
