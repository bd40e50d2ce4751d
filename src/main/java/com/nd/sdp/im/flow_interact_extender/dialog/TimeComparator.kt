/*
 * Orders flow interacts by ascending time; used to sort lists before their last element is taken
 * as the newest.
 */
package com.nd.sdp.im.flow_interact_extender.dialog

import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import java.util.Comparator

internal object TimeComparator : Comparator<IFlowInteract> {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    override fun compare(o: IFlowInteract, o1: IFlowInteract): Int {
        return compareTime(o, o1)
    }

    fun compareTime(flowInteract: IFlowInteract, flowInteract1: IFlowInteract): Int {
        // Compares instead of subtracting, so large Long gaps cannot overflow an Int result. For
        // example, times 5 and 9 give -1.
        return if (flowInteract.time < flowInteract1.time) -1 else if (flowInteract.time == flowInteract1.time) 0 else 1
    }
}
