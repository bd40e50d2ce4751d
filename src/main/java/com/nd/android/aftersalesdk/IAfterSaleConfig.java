package com.nd.android.aftersalesdk;

/**
 * The after-sale sdk's settings as the host component gives them: the after-sale service address.
 */
public interface IAfterSaleConfig {

    /** The after-sale service address (ends with "/"), read on every request. */
    String getUrl();
}
