package com.nd.smartcan.accountclient;

/**
 * The user-center environments; {@link com.nd.smartcan.accountclient.core.MAFUri} maps each to its
 * server address.
 */
public enum UCEnv {
    Product(0),
    Development(1),
    Test(2),
    QA(3),
    PreProduct(4),
    AWS(5),
    PartyHome(6);

    private final int mValue;

    UCEnv(int value) {
        mValue = value;
    }

    /**
     * The environment's number (0 = product).
     */
    public int getValue() {
        return mValue;
    }
}
