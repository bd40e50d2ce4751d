/*
 * Stores the record of one sensitive-word check, both as a row in its own ORMLite table and as
 * JSON. setData fills all six fields in a single call and always sets platform to android.
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "tb_censor_sensitive_check_history")
class SensitiveCheckHistoryItem: Serializable {
    /**
     * checkTime and uid have no JsonProperty annotation, so JSON uses their Kotlin property names.
     */
    @DatabaseField(columnName = "check_time")
    var checkTime: Long = 0

    @DatabaseField(columnName = "uid")
    var uid: Long = 0

    @DatabaseField(columnName = "censor_sensitive_check_history_source")
    @JsonProperty("source")
    var source: String? = null

    @DatabaseField(columnName = "censor_sensitive_check_history_content")
    @JsonProperty("content")
    var content: String? = null

    /**
     * DataType.SERIALIZABLE stores the list as a serialized blob, which is why the field is typed
     * as ArrayList rather than List.
     */
    @DatabaseField(columnName = "censor_sensitive_check_history_words", dataType = DataType.SERIALIZABLE)
    @JsonProperty("words")
    var words: ArrayList<String>? = null

    @DatabaseField(columnName = "censor_sensitive_check_history_platform")
    @JsonProperty("platform")
    var platform: String? = null


    fun setData(source: String, content: String, words: ArrayList<String>, uid: Long, checkTime: Long) {
        this.source = source
        this.content = content
        this.words = words
        this.uid = uid
        this.checkTime = checkTime
        this.platform = "android"
    }
}
