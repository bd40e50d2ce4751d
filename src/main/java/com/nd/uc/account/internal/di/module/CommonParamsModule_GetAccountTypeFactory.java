/*
 * Adapts getAccountType() of CommonParamsModule into a Factory<String> for the @AccountType
 * binding, reading the account type out of the module's stored configuration on each get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamsModule_GetAccountTypeFactory implements Factory<String> {
  private final CommonParamsModule module;

  public CommonParamsModule_GetAccountTypeFactory(CommonParamsModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public String get() {  
    // If the configuration holds a null account type, checkNotNull throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.getAccountType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CommonParamsModule module) {  
    return new CommonParamsModule_GetAccountTypeFactory(module);
  }
}
