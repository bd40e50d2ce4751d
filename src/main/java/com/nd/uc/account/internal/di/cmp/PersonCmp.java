package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.AccountManager;
import com.nd.uc.account.internal.di.interfaces.PersonManagerScope;

import dagger.Component;

/**
 * 管理对应个人信息和个人登录各类接口所使用的各类门面API的注入组件
 *
 */
@Component(dependencies = ApiRepositoryCmp.class)
@PersonManagerScope
public interface PersonCmp {

    /**
     * 个人管理类的注入
     *
     * @param manager 依赖注入的接受方法
     */
    void inject(AccountManager manager);
}
