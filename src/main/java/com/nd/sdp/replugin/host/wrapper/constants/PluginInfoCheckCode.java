/*
 * Declares ten constants named for problems found while checking or downloading plugin
 * information, such as MD5_NOT_FOUND and NO_NETWORK. They hold no data of their own.
 */
package com.nd.sdp.replugin.host.wrapper.constants;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum PluginInfoCheckCode {
    EMPTY, MD5_NOT_FOUND, DOWNLOAD_URL_NOT_FOUND, URL_NOT_AVAILABLE, PLUGIN_INFO_NOT_FOUND, NAME_NOT_FOUND, NO_NETWORK, NETWORK_ABORT, DOWNLOAD_INTERNAL_ERROR, UPDATE_TIME_NOT_FOUND;

    PluginInfoCheckCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
