/*
 * Declares a Singleton component over OrgApiModule whose inject method supplies an
 * OrgApiRepository's API dependencies.
 */
package com.nd.uc.account.internal.di.cmp;

import com.nd.uc.account.internal.di.module.OrgApiModule;
import com.nd.uc.account.internal.net.OrgApiRepository;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 组织相关接口 注入
 */
@Singleton
@Component(modules = OrgApiModule.class)
public interface OrgApiCmp {

    void inject(OrgApiRepository orgApiManager);
}
