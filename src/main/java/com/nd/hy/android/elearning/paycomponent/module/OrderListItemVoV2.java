package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One order of an order list (second form), as stored by {@link com.nd.hy.android.elearning.paycomponent.converter.OrderListItemVoV2Converter}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListItemVoV2 implements Serializable {
}
