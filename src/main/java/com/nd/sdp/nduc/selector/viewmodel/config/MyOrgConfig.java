/*
 * My-organization module config with no settings beyond those of its base class.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class MyOrgConfig extends BaseModuleConfig<MyOrgConfig> {
    MyOrgConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
