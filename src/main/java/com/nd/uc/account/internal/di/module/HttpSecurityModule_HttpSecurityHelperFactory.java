/*
 * Exposes HttpSecurityModule.httpSecurityHelper as a Factory<HttpSecurityHelper> that a component
 * can call whenever the helper is needed.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.HttpSecurityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpSecurityModule_HttpSecurityHelperFactory
    implements Factory<HttpSecurityHelper> {
  private final HttpSecurityModule module;

  public HttpSecurityModule_HttpSecurityHelperFactory(HttpSecurityModule module) {
    assert module != null;
    this.module = module;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public HttpSecurityHelper get() {
    // Because the module builds a new helper on each call, every get() returns a separate object.
    // A null result would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.httpSecurityHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpSecurityHelper> create(HttpSecurityModule module) {
    return new HttpSecurityModule_HttpSecurityHelperFactory(module);
  }
}
