package com.nd.hy.android.elearning.paycomponent.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The sku information of a goods item in an order snapshot ("sku_info_map").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuInfoMap implements Serializable {
}
