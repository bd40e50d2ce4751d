package com.nd.android.im.remind.sdk.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What the remind server needs to open a payment order for a remind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderParam {
}
