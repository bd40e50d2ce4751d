/*
 * Dagger module that binds Android Context, derived from the ConfigurationParams binding.
 */
package com.nd.uc.account.internal.di.module;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;

import dagger.Provides;

@dagger.Module
public class ContextModule {

    public ContextModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    public Context getContext(ConfigurationParams appConfig) {
        // Binds the process-wide application context rather than the context stored in the params.
        // A null stored context throws NullPointerException here.
        return appConfig.getContext().getApplicationContext();
    }
}
