/*
 * Adapts getAppId() of CommonParamsModule into a Factory<String> for the @AppId binding, reading
 * the id from the module's stored configuration on each get().
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonParamsModule_GetAppIdFactory implements Factory<String> {
  private final CommonParamsModule module;

  public CommonParamsModule_GetAppIdFactory(CommonParamsModule module) {  
    assert module != null;
    this.module = module;
    if(Boolean.FALSE){System.out.println(ImAppFix.class);}
  }

  @Override
  public String get() {  
    // A null app id in the configuration becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getAppId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CommonParamsModule module) {  
    return new CommonParamsModule_GetAppIdFactory(module);
  }
}
