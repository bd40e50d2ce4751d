/*
 * Shared string labels for network types, as returned by Utils.getNetworkState, and integer error
 * codes that NetworkCommon.calStatusCode assigns to failed requests.
 */
package com.nd.sdp.networkmonitor;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Config {

    public static final String NETWORK_MOBILE  = "MOBILE";

    public static final String NETWORK_WIFI    = "WIFI";

    public static final String NETWORK_2G      = "2G";

    public static final String NETWORK_3G      = "3G";

    public static final String NETWORK_4G      = "4G";

    public static final String NETWORK_NONE    = "NONE";

    public static final String NETWORK_UNKNOWN = "UNKNOWN";

    /**
     * Generic failure code. calStatusCode refines a status into one of the more specific codes
     * below only when it equals this value.
     */
    public static final int    ERROR_STATUS_CODE        = 1000;

    public static final int    ERROR_STATUS_CODE_SOCKET_CONNECTION = 1001;

    public static final int    ERROR_STATUS_CODE_SOCKET_TIMEOUT    = 1002;

    public static final int    ERROR_STATUS_CODE_UNKNOWNHOST       = 2001;

    public static final int    ERROR_STATUS_CODE_SSL       = 2002;

    public static final int    ERROR_STATUS_CODE_MALFORMEDURL       = 2003;

    /**
     * Chosen from the message text of a SocketException, which calStatusCode checks before it maps
     * by exception type.
     */
    public static final int    ERROR_STATUS_CODE_SOCKET_ECONNRESET       = 2004;

    public static final int    ERROR_STATUS_CODE_SOCKET_ENOENT       = 2005;

    public Config() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
