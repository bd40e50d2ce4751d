/*
 * Exposes shared account settings and helpers to the code that needs them: app id, account type,
 * the current user, org and instance ids, a fixed time value, preferences, context, HTTP security
 * and the sensitive looker. It depends on NdUcCmp, from which DaggerCommonCmp draws the manager
 * objects that the ids and the time value are derived from.
 */
package com.nd.uc.account.internal.di.cmp;

import android.content.Context;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.HttpSecurityHelper;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcCmp;
import com.nd.uc.account.internal.di.interfaces.CommonScope;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.di.module.HttpSecurityModule;
import com.nd.uc.account.internal.di.module.SensitiveLookerModule;
import com.nd.uc.account.internal.di.module.SharedPreferencesModule;
import com.nd.uc.account.internal.di.module.TimeModule;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.Component;

@CommonScope
@Component(
        dependencies = {NdUcCmp.class},
        modules = {
                CommonParamsModule.class,
                SharedPreferencesModule.class,
                TimeModule.class,
                HttpSecurityModule.class,
                SensitiveLookerModule.class,
        }
)
public interface CommonCmp {

    // The qualifier annotations are what tell apart bindings of the same type: account type and
    // app id are both String, and org, user and instance id and fixed time are all long, so
    // dropping one makes them collide.
    @CommonParamsModule.AccountType
    String getAccountType();

    @CommonParamsModule.AppId
    String getAppId();

    @CommonParamsModule.OrgId
    long getOrgId();

    @CommonParamsModule.UserId
    long getUserId();

    @CommonParamsModule.InstId
    long getInstId();

    @TimeModule.FixedTime
    long getFixedTime();

    SharedPreferencesUtil getSharedPreferencesUtil();

    Context getContext();

    HttpSecurityHelper getHttpSecurityHelper();

    ConfigurationParams getConfigurationParams();

    SensitiveLooker getSensitiveLooker();

}
