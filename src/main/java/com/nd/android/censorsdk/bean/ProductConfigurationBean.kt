/*
 * Holds a product's configuration as read from JSON: each constructor property is bound to the
 * snake_case key named in its annotation, and lexicon_groups is kept as an untyped map.
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductConfigurationBean(
        @JsonProperty("app_id")
        var appId: String?,
        @JsonProperty("status")
        var status: String?,
        @JsonProperty("version")
        var version: Int,
        @JsonProperty("show_words")
        var showWords: String?,
        @JsonProperty("locale")
        var locale: Map<String, Any>?,
        @JsonProperty("update_interval")
        var updateInterval: Int?,
        @JsonProperty("lexicon_groups")
        var productSensitiveWordBean: Map<*, *>?

) {
}
