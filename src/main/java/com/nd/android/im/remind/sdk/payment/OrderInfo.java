package com.nd.android.im.remind.sdk.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The payment order the remind server opened for a remind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {
}
