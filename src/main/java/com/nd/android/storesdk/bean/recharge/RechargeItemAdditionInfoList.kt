/*
 * Jackson-bound wrapper that reads the JSON "items" array into RechargeItemAdditionInfo objects.
 */
package com.nd.android.storesdk.bean.recharge

import com.fasterxml.jackson.annotation.JsonProperty

data class RechargeItemAdditionInfoList(@JsonProperty("items") val items: List<RechargeItemAdditionInfo>)
