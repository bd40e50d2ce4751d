package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The extra data of a goods item in an order snapshot ("goods_extra").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsExtra implements Serializable {
}
