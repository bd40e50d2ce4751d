/*
 * Enumerates the four display states a window holder can report or be updated to.
 */
package com.nd.sdp.im.extender.flow_interact_sdk

import com.nd.sdp.imapp.fix.ImAppFix

enum class ShowType {

    show_flow_interact_with_no_expand,

    show_flow_interact,

    show_flow_interact_bar,

    none;

    init {
        if (java.lang.Boolean.FALSE) {
            println(ImAppFix::class.java)
        }
    }
}
