package com.nd.android.weibo.bean.microblog

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

// 带类型的可列的列表使用
data class MicroblogScopeTypeInfoList(
        @JsonProperty("count") var count: Int?
        , @JsonProperty("items") var items: List<MicroblogScopeTypeInfo>?
) : Serializable
