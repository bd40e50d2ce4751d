package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.PersonUser;
import com.nd.uc.account.internal.di.interfaces.PersonUserScope;

import dagger.Component;

/**
 * 个人用户注入组件
 *
 */
@Component(dependencies = ApiRepositoryCmp.class)
@PersonUserScope
public interface PersonUserCmp {

    /**
     * 个人用户注入
     *
     * @param personUser 注入对象实例
     */
    void inject(PersonUser personUser);
}
