/*
 * Serializable holder for one post attachment: its type, video and thumbnail ids and local paths,
 * duration, dimensions and size, all nullable.
 */
package com.nd.schoollife.ui.post.bean

import java.io.Serializable

data class AttachInfo(
        val type: Int?,
        val videoId: String?,
        val videoLocalPath: String?,
        val duration: Int?,
        val width: Int?,
        val height: Int?,
        val size: Long?,
        val videoThumbId: String?,
        val videoThumbLocalPath: String?
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps stored or sent instances readable while the class changes
         * compatibly.
         */
        private const val serialVersionUID: Long = -932104703306017525L
        const val TYPE_VIDEO = 2
    }
}
