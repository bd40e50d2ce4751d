/*
 * Shared constants for the plugin setting component: a log tag and the app-factory environment
 * keys, two of which PluginAppFactoryProvider reads.
 */
package com.nd.sdp.android.component.plugin.setting;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Constants {
    public static final String TAG = "Plugin-Component";

    public static final String CONFIG_ENV = "env";
    public static final String CONFIG_ENV_CLIENT = "env_client";
    public static final String CONFIG_STAGE = "stage";

    public Constants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
