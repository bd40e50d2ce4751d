/*
 * Binds SensitiveLooker, constructing it around the callback taken from the injected
 * ConfigurationParams.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.helper.SensitiveLooker;

import dagger.Module;
import dagger.Provides;

@Module
public class SensitiveLookerModule {

    public SensitiveLookerModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Unscoped, so each injection builds a new SensitiveLooker and reads the callback from params
     * again at that moment.
     */
    @Provides
    SensitiveLooker provideSensitiveLooker(ConfigurationParams params) {
        return new SensitiveLooker(params.getOnCheckSensitiveWordFunc2());
    }

}
