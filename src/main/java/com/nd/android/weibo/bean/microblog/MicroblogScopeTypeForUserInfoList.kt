/*
 * Wraps a count and a mutable list of scope entries read from the JSON keys count and items; both
 * are nullable, so callers must handle null for either.
 */
package com.nd.android.weibo.bean.microblog

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

// 带类型的可列的列表使用
data class MicroblogScopeTypeForUserInfoList(
        @JsonProperty("count") var count: Int?
        , @JsonProperty("items") var items: MutableList<MicroblogScopeTypeForUserInfo>?
) : Serializable {
    companion object {
        private val serialVersionUID = -31L
    }
}
