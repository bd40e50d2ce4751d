package com.nd.uc.account.internal.di;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OtherManager;
import com.nd.uc.account.internal.SessionManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope here matches the Singleton provides methods in NdUcModule; each built component
 * keeps one instance of every manager.
 */
@Singleton
@Component(modules = {NdUcModule.class})
public interface NdUcCmp {
  /**
   * 组织管理API
   * @return 实例
   */
  OrgManager getOrgManager();

  /**
   * 帐号管理API
   * @return 实例
   */
  AccountManager getAccountManager();

  /**
   * 认证管理API
   * @return 实例
   */
  AuthenticationManager getAuthenticationManager();

  /**
   * 登录管理API
   * @return 实例
   */
  SessionManager getSessionManager();

  /**
   * 其他管理API
   * @return 实例
   */
  OtherManager getOtherManager();
}
