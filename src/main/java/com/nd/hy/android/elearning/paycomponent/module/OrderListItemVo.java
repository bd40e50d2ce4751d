package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One order of an order list, as stored by {@link com.nd.hy.android.elearning.paycomponent.converter.OrderListItemVoConverter}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListItemVo implements Serializable {
}
