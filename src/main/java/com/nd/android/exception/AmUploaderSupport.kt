/*
 * Provides a singleton setupUploader entry point whose body does nothing with the given Context.
 */
package com.nd.android.exception

import android.content.Context
import com.nd.sdp.imapp.fix.ImAppFix

object AmUploaderSupport {
    init {
        // 保留对 ImAppFix 的引用
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }

    fun setupUploader(ctx: Context) {
    }
}
