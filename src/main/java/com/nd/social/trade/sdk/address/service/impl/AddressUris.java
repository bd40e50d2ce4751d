package com.nd.social.trade.sdk.address.service.impl;

import com.nd.social.trade.sdk.address.AddressConfig;

/**
 * Builds the address service's request addresses from {@link AddressConfig#ADDRESS_BASE_URL}.
 */
final class AddressUris {

    private AddressUris() {
    }

    /**
     * @param api an api path of {@link com.nd.social.trade.sdk.address.Contants}, with its leading slash
     */
    static String of(String api) {
        String base = AddressConfig.ADDRESS_BASE_URL;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + api;
    }
}
