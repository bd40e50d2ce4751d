/*
 * Checked exception whose message is the enum constant name of the PluginInfoCheckCode that
 * failed.
 */
package com.nd.sdp.replugin.host.wrapper.internal.exception;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.constants.PluginInfoCheckCode;

public class PluginInfoException extends Exception{
    public PluginInfoException(PluginInfoCheckCode code) {
        super(code.name());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
