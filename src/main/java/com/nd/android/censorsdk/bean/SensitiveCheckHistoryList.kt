/*
 * Maps a JSON items array to a list of check-history records.
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty

data class SensitiveCheckHistoryList(
        @JsonProperty("items")
        var items: List<SensitiveCheckHistoryItem>?
)
