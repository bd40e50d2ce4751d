package com.nd.smartcan.accountclient;

/**
 * The user-center environments; {@link com.nd.smartcan.accountclient.core.MAFUri} maps each to its
 * server address.
 */
public enum UCEnv {
    Product,
    Development,
    Test,
    QA,
    PreProduct,
    AWS,
    PartyHome
}
