/*
 * Holds a Jackson-mapped achievement record. Its date string comes from the creation time when one
 * is present.
 */
package com.nd.sdp.android.dynamicwidget.bean

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

data class AchievementInfo(
        @JsonProperty("reward_name")
        val rewardName: String,
        @JsonProperty("time")
        val createdAt: Date?,
        @JsonProperty("icon")
        val icon: String,
        @JsonProperty("addition")
        val addition: String?,
        @JsonProperty("link")
        val link: String?
) : SourcesBaseType() {

    override fun getDataStr(): String {
        // A null time falls back to the superclass's getDataStr result.
        return createdAt?.toString() ?: super.getDataStr()
    }

}
