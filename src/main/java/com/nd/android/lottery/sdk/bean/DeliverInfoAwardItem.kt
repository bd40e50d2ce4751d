/*
 * Holds one simplified delivery address entry, with each of its four string fields bound by
 * Jackson to the JSON key of the same name.
 */
package com.nd.android.lottery.sdk.bean

import com.fasterxml.jackson.annotation.JsonProperty
import com.nd.sdp.imapp.fix.ImAppFix

/**收货地址简化*/
data class DeliverInfoAwardItem(@JsonProperty("name") val name: String, @JsonProperty("key") val key: String, @JsonProperty("type") val type: String, @JsonProperty("value") val value: String) {
    init {
        // 保留对 ImAppFix 的引用
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }
}
