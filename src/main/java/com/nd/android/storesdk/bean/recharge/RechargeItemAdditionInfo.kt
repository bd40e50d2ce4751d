package com.nd.android.storesdk.bean.recharge

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 额外属性
 */
data class RechargeItemAdditionInfo(
        @JsonProperty("name") val name: String,
        @JsonProperty("key") val key: String,
        @JsonProperty("type") val type: String,
        @JsonProperty("value") val value: String
)
