/*
 * Holds the address API version segment and a base URL that stays empty until
 * AddressSdkManager.init assigns it.
 */
package com.nd.social.trade.sdk.address;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 地址SDK
 */
public class AddressConfig {

    public static final String ADDRESS_VERSION = "v0.1/";
    public static String ADDRESS_BASE_URL = "";

    public AddressConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }



}
