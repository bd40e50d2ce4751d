/*
 * Holds no state or behaviour; it has only a no-argument constructor.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

public class ExchangeOrgHelper {

    public ExchangeOrgHelper() {

    }
}
