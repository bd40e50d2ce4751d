/*
 * Wraps the list of delivery address entries that Jackson reads from the JSON key "items".
 */
package com.nd.android.lottery.sdk.bean

import com.fasterxml.jackson.annotation.JsonProperty
import com.nd.sdp.imapp.fix.ImAppFix

data class DeliveryInfoAward(@JsonProperty("items") val items: List<DeliverInfoAwardItem>) {
    init {
        // 保留对 ImAppFix 的引用
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }
}
