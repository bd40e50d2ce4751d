/*
 * Feeds configuration values and current-session identifiers into the dependency graph. The
 * constructor captures a ConfigurationParams, which params(), getAppId() and getAccountType() read
 * from. getCurrentUserId and getCurrentOrgId ask an injected AuthenticationManager for the
 * logged-in org user, and getInstId asks an injected OrgManager. The nested @Qualifier annotations
 * tell apart bindings that share a type, so a consumer asks for @AppId String rather than
 * @AccountType String, or @UserId long rather than @OrgId long.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.internal.AuthenticationManager;
import com.nd.uc.account.internal.OrgManager;
import com.nd.uc.account.internal.OrgUser;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.Provides;

import javax.inject.Qualifier;

/**
 * 提供公用的内部参数，不对外提供
 *
 */
@dagger.Module
public class CommonParamsModule {

    /**
     * Set only by the constructor; getAppId and getAccountType dereference it without a null
     * check.
     */
    private ConfigurationParams mParams;

    /**
     * 构造方法
     *
     * @param params 配置的初始化参数
     */
    public CommonParamsModule(ConfigurationParams params) {
        mParams = params;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 配置参数
     *
     * @return 配置参数实体类
     */
    @Provides
    ConfigurationParams params() {
        return mParams;
    }

    /**
     * 应用ID， 内部公用的属性名，不对外提供
     *
     */
    @Qualifier
    public @interface AppId {

    }

    /**
     * 获取应用ID
     *
     * @return APPID
     */
    @Provides
    @AppId
    String getAppId() {
        return mParams.getAppId();
    }

    /**
     * 账户类型 ，账户类型，不对外提供
     *
     */
    @Qualifier
    public @interface AccountType {

    }

    /**
     * 获取账户类型
     *
     * @return 账户类型
     */
    @Provides
    @AccountType
    String getAccountType() {
        return mParams.getAccountType();
    }

    @Qualifier
    public @interface UserId {

    }

    /**
     * 获取用户ID 等效实现
     *
     * @param authenticationManager 用户信息管理
     * @return 当前登录的组织用户ID
     */
    @Provides
    @UserId
    long getCurrentUserId(AuthenticationManager authenticationManager) {
        ICurrentUser user = authenticationManager.getOrgUser();
        if (user == null) {
            // Without a logged-in org user no id can be produced, so the provider throws rather
            // than returning a placeholder, and whatever requested @UserId fails at that point.
            throw new IllegalStateException("NDUC/ACCOUNT_TYPE_ERROR");
        }
        return user.getCurrentUserId();
    }

    @Qualifier
    public @interface OrgId {

    }

    /**
     * 获取组织ID 等效实现
     *
     * @param authenticationManager 用户信息接口
     * @return 当前登录的组织ID，获取失败时返回-1
     */
    @Provides
    @OrgId
    long getCurrentOrgId(AuthenticationManager authenticationManager) {
        ICurrentUser user = authenticationManager.getOrgUser();
        if (user == null) {
            throw new IllegalStateException("NDUC/ACCOUNT_TYPE_ERROR");
        }
        // -1 is returned when getOrgId throws NdUcSdkException, which is printed and swallowed, so
        // consumers must read -1 as no org id; the cast raises an uncaught ClassCastException if
        // getOrgUser returns another ICurrentUser type.
        long orgId = -1;
        try {
            orgId = ((OrgUser) user).getOrgId();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        return orgId;
    }

    @Qualifier
    public @interface InstId {

    }

    /**
     * {@link com.nd.uc.account.internal.OrgManager#getInstId()} 等效实现
     *
     * @param orgManager 组织管理接口
     * @return 获取用户实例ID
     */
    @Provides
    @InstId
    long getInstId(OrgManager orgManager) {
        // Same fallback as getCurrentOrgId: if getInstId throws NdUcSdkException the trace is
        // printed and -1 is returned.
        long instId = -1;
        try {
            instId = orgManager.getInstId();
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        return instId;
    }
}
