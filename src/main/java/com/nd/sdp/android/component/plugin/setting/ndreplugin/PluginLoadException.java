/*
 * Checked exception for plugin load failures, built either from a message or by wrapping another
 * throwable as its cause.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PluginLoadException extends Exception {
    public PluginLoadException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PluginLoadException(Throwable throwable) {
        super(throwable);
    }

}
