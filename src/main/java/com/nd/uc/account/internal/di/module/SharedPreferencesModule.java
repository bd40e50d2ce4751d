/*
 * Binds one SharedPreferencesUtil per CommonScope component, opened with the injected Context
 * under a fixed storage name, and includes ContextModule.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.uc.account.internal.di.interfaces.CommonScope;

import dagger.Module;
import dagger.Provides;

@Module(includes = ContextModule.class)
public class SharedPreferencesModule {

    public SharedPreferencesModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @CommonScope
    @Provides
    SharedPreferencesUtil getSharedPreferences(Context context) {
        return new SharedPreferencesUtil(context, "NDUC_SP_DATA");
    }
}
