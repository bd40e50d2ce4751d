/*
 * One scope entry for the scope list, binding the JSON keys scope_type, name, icon and
 * microblog_num through Jackson; Serializable so it can be passed as a Java object.
 */
package com.nd.android.weibo.bean.microblog

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

// 作用域列表使用
data class MicroblogScopeTypeForUserInfo(@JsonProperty("scope_type") var scopeType: String, @JsonProperty("name") var name: String, @JsonProperty("icon") var icon: String, @JsonProperty("microblog_num") var microblogNum: Int) : Serializable {
    companion object {
        private val serialVersionUID = -99L
    }
}
