package com.nd.social.trade.sdk.address;

/**
 * What the address SDK needs from its host: the address service's address.
 */
public interface IAddressConfig {

    /**
     * @return the address service host, e.g. {@code https://address.example.com}
     */
    String getAddressUri();
}
