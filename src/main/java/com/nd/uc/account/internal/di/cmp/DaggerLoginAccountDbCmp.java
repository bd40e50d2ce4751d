package com.nd.uc.account.internal.di.cmp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.database.handler.LoginAccountHandler;
import com.nd.uc.account.internal.di.module.ContextModule;
import com.nd.uc.account.internal.di.module.LoginAccountModule;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * This component has no bindings to inject. Building it needs no arguments.
 */
public final class DaggerLoginAccountDbCmp implements LoginAccountDbCmp {
  private DaggerLoginAccountDbCmp(Builder builder) {
    assert builder != null;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). It is possible because no module or dependency has to be
   * supplied.
   */
  public static LoginAccountDbCmp create() {
    return builder().build();
  }

  @Override
  public void inject(LoginAccountHandler loginAccountHandler) {
    // The no-op injector leaves the handler unchanged. The call exists only so that inject() has a
    // body.
    MembersInjectors.<LoginAccountHandler>noOp().injectMembers(loginAccountHandler);
  }

  public static final class Builder {
    private Builder() {
      if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
      }
    }
     /**
      * Module setters are ignored, so every build produces an equivalent component.
      */
     public LoginAccountDbCmp build() {
      return new DaggerLoginAccountDbCmp(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loginAccountModule(LoginAccountModule loginAccountModule) {
      // A null argument still throws, even though the module instance is discarded.
      Preconditions.checkNotNull(loginAccountModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder contextModule(ContextModule contextModule) {
      Preconditions.checkNotNull(contextModule);
      return this;
    }

  }

}
