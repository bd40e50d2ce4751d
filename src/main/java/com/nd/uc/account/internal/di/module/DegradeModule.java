/*
 * Dagger module that binds DegradeWrapper under DegradeScope, configured from ConfigurationParams.
 */
package com.nd.uc.account.internal.di.module;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.interfaces.DegradeScope;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;

import dagger.Provides;

@dagger.Module
public class DegradeModule {

    public DegradeModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    @DegradeScope
    DegradeWrapper getDegradeHelper(ConfigurationParams params) {
        // The constructor takes the values in this order: allowErrorCount first, then
        // intervalTime, both read from params at build time.
        return new DegradeWrapper(params.getAllowErrorCount(), params.getIntervalTime());
    }
}
