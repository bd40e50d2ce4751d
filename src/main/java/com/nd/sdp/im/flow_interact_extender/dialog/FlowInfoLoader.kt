/*
 * Loads a conversation's flow interacts as one FlowInfo. The list is sorted oldest first and
 * paired with the last-seen time stored before this load; the stored time is then moved to the
 * newest item's time. The returned lastTime therefore marks which items are newer than the
 * previous load.
 */
package com.nd.sdp.im.flow_interact_extender.dialog

import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.flow_interact_extender.dialog.FlowInteractPresenter.FlowInfo
import com.nd.sdp.im.flow_interact_extender.util.PrefsStore
import java.util.Collections
import rx.Observable
import rx.Subscriber

internal class FlowInfoLoader : Observable.OnSubscribe<FlowInfo> {

    // Never runs; only keeps a reference to ImAppFix
    init {
        if (false) {
            println(com.nd.sdp.imapp.fix.ImAppFix::class.java)
        }
    }

    private val convId: String

    internal constructor(convId: String) {
        this.convId = convId
    }

    override fun call(o: Subscriber<in FlowInfo>?) {
        this.loadFlowInfo(o)
    }

    internal fun loadFlowInfo(subscriber: Subscriber<in FlowInfo>?) {
        val flowInteracts = FlowInteractManager.getFlowInteracts(convId)
        Collections.sort(flowInteracts, TimeComparator)
        val key = "lastTime_" + convId
        // This read happens before the write below and gives 0 when nothing is stored yet. For
        // example, with 100 stored and a newest item at 150, FlowInfo carries 100 and the store
        // becomes 150.
        val lastTime = PrefsStore.getLong2(key)
        val flowInfo = FlowInfo(flowInteracts, lastTime)
        if (!flowInteracts.isEmpty()) {
            val lastInteract = flowInteracts[flowInteracts.size - 1]
            PrefsStore.putLong2(key, lastInteract.time)
        }

        if (subscriber != null) {
            subscriber.onNext(flowInfo)
        }
        if (subscriber != null) {
            subscriber.onCompleted()
        }
    }
}
