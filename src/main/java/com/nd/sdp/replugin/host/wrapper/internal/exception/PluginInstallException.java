/*
 * Checked exception for plugin install failures, either built from an InstallCode, whose name
 * becomes the message, or from free text.
 */
package com.nd.sdp.replugin.host.wrapper.internal.exception;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.constants.InstallCode;

public class PluginInstallException extends Exception {
    private InstallCode mCode;
    public PluginInstallException(InstallCode code) {
        super(code.name());
        mCode = code;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PluginInstallException(String detailMessage) {
        super(detailMessage);

    }

    /**
     * Returns null when the exception was built from a message string, because only the
     * InstallCode constructor sets mCode.
     */
    public InstallCode getCode() {
        return mCode;
    }

}
