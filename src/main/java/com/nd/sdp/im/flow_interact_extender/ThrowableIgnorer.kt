/*
 * Reusable (Throwable) -> Unit function that discards any error, fitting onFailure parameters
 * where failures need no handling.
 */
package com.nd.sdp.im.flow_interact_extender

import com.nd.sdp.imapp.fix.ImAppFix

internal object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }

    init {
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }
}
