package com.nd.sdp.android.ndpayment.pay;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Checks a pay certificate before it is paid.
 */
public interface PayCertChecker {

    boolean validate(MapScriptable<String, Object> payCert);
}
